package com.hp.mw.uddi.request.replication;

/**
 * This structure holds the identification information for the highest sequence 
 * number seen from a particular node.
 * 
 * 
 */
public class HighWaterMark extends ChangeRecordID {
    /**
     * Shares ChangeRecordID's content rules; only the element tag differs.
     */
    public final static String  TAG="highWaterMark";

    public String getTag(){
        return TAG;
    }

}
