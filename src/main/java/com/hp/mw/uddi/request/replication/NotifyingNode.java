/*
 * OperatorNodeID subclass tagged "notifyingNode", the sender named in a change notification.
 */
package com.hp.mw.uddi.request.replication;

public class NotifyingNode extends OperatorNodeID {
    public final static String  TAG="notifyingNode";

    public String getTag(){
        return TAG;
    }

}
