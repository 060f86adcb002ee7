/*
 * OperatorNodeID subclass whose getTag gives "messageSender", used for an edge's sender.
 */
package com.hp.mw.uddi.request.replication;

public class MessageSender extends OperatorNodeID {
    public final static String  TAG="messageSender";

    public String getTag(){
        return TAG;
    }

}
