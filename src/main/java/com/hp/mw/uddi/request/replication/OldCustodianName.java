/*
 * OperatorName subclass whose getTag gives the "oldCustodianName" element name.
 */
package com.hp.mw.uddi.request.replication;

public class OldCustodianName extends OperatorName {
    public final static String  TAG="oldCustodianName";

    public String getTag(){
        return TAG;
    }

}
