/*
 * OperatorNodeID subclass whose getTag gives "messageReceiver", used for an edge's receiver.
 */
package com.hp.mw.uddi.request.replication;

public class MessageReceiver extends OperatorNodeID {
    public final static String  TAG="messageReceiver";

    public String getTag(){
        return TAG;
    }

}
