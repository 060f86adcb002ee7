/*
 * OperatorNodeID subclass whose getTag gives the plain "node" element name.
 */
package com.hp.mw.uddi.request.replication;

public class Node extends OperatorNodeID {
    public final static String  TAG="node";

    public String getTag(){
        return TAG;
    }

}
