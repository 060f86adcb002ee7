/*
 * OperatorNodeID subclass whose getTag gives the "nodeID" element name.
 */
package com.hp.mw.uddi.request.replication;

public class NodeID extends OperatorNodeID {
    public final static String  TAG="nodeID";

    public String getTag(){
        return TAG;
    }

}
