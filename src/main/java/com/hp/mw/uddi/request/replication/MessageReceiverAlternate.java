/*
 * OperatorNodeID subclass tagged "messageReceiverAlternate", one per alternate receiver of an
 * edge.
 */
package com.hp.mw.uddi.request.replication;

public class MessageReceiverAlternate extends OperatorNodeID {
    public final static String  TAG="messageReceiverAlternate";

    public String getTag(){
        return TAG;
    }

}
