/*
 * OperatorName subclass whose getTag gives the "newCustodianName" element name.
 */
package com.hp.mw.uddi.request.replication;

public class NewCustodianName extends OperatorName {
    public final static String  TAG="newCustodianName";

    public String getTag(){
        return TAG;
    }

}
