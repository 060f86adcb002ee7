package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AssertionStatusItem;
import com.hp.mw.uddi.request.common.AttrCompletionStatus;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.FromKey;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.KeysOwned;
import com.hp.mw.uddi.request.common.ToKey;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.response.AssertionStatusReport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implements a utility class which is used to handle specific persistence mechanism
 * storage of assertions.
 *
 *
 */
public class GetAssertionStatusReportQuery {

    private GetAssertionStatusReport myRequest = null;
    private AssertionStatusReport myResponse = null;
    private String myAuthorizedName = null;
    private Connection myConnection = null;

    private static String QUERY_RELATED_BUSINESS;
    private static String QUERY_RELATED_BUSINESS_EX;
    private static String QUERY_BUSINESS_ENTITY_KEY = new String("SELECT businessKey FROM BusinessEntity " + "WHERE " + "authorizedName = ?");

    static {
        QUERY_RELATED_BUSINESS = new String("SELECT fromKey, toKey, tModelKey, keyName, keyValue, status FROM RelatedBusiness " + "WHERE " + "fromKey = ? OR toKey = ?");
        QUERY_RELATED_BUSINESS_EX = new String("SELECT fromKey, toKey, tModelKey, keyName, keyValue, status FROM RelatedBusiness " + "WHERE " + " ( fromKey = ? OR toKey = ? )" + " AND status =?");
    }

    public GetAssertionStatusReportQuery(GetAssertionStatusReport request, AssertionStatusReport response, String authorizedName, Connection conn) throws UDDIException {
        this.myRequest = request;
        this.myResponse = response;
        setAuthorizedName(authorizedName);
        setConnection(conn);
    }

    private void setAuthorizedName(String authorizedName) throws UDDIException {
        if (null == authorizedName || 0 == authorizedName.length()) {
            throw new UDDIException(UDDIError.EX_userMismatch);
        } else {
            this.myAuthorizedName = authorizedName;
        }
    }

    public String getAuthorizedName() {
        return this.myAuthorizedName;
    }

    private void setConnection(Connection conn) {
        this.myConnection = conn;
    }

    private Connection getConnection() {
        return this.myConnection;
    }

    private void queryBusinessEntity(String authName, Hashtable bKeys) throws SQLException {
        PreparedStatement pst = null;
        ResultSet rset = null;
        try {
            pst = getConnection().prepareStatement(this.QUERY_BUSINESS_ENTITY_KEY);
            pst.setString(1, authName);
            rset = pst.executeQuery();
            while (rset.next()) {
                bKeys.put(rset.getString("businessKey"), "");
            }
        } finally {
            Schema.closeResources(rset, pst);
        }
    }

    class DBRow {

        public String fromKey = null;
        public String toKey = null;
        public String tModelKey = null;
        public String tModelName = null;
        public String tModelValue = null;
        public String status = null;
        public String fromAuthName = null;
        public String toAuthName = null;
        public Timestamp fromTimestamp = null;
        public Timestamp toTimestamp = null;
    }

    /**
     * find the business that belong to the publisher itself first.
     */
    public void doQuery() throws UDDIException {
        boolean transactionSucceeded = true;
        try {
            /* Query BusinessEntity table for the authorized name */
            Hashtable bKeys = new Hashtable();
            this.queryBusinessEntity(this.myAuthorizedName, bKeys);
            if (0 == bKeys.size()) {
                return;
            }
            //Query relatedBusiness table for each business
            Hashtable keyPair = new Hashtable();
            PreparedStatement pst = null;
            ResultSet rset = null;
            Enumeration bKeysE = null;
            DBRow dbr = null;
            String businessKey = null;
            String completionStatus = null;

            //save the value before doing iteration; the completionStatus is optional
            if (null != this.myRequest.getCompletionStatus()) {
                completionStatus = this.myRequest.getCompletionStatus().getValue();
            }

            //Query business entity and related business tables for each business entity
            for (bKeysE = bKeys.keys(); bKeysE.hasMoreElements();) {
                businessKey = (String) bKeysE.nextElement();
                try {

                if (completionStatus == null) {
                    pst = getConnection().prepareStatement(this.QUERY_RELATED_BUSINESS);
                    pst.setString(1, businessKey);
                    pst.setString(2, businessKey);
                } else {
                    pst = getConnection().prepareStatement(this.QUERY_RELATED_BUSINESS_EX);
                    pst.setString(1, businessKey);
                    pst.setString(2, businessKey);
                    pst.setString(3, completionStatus);
                }

                rset = pst.executeQuery();
                dbr = new DBRow();
                while (rset.next()) {
                    // get information from SQL
                    dbr.fromKey = rset.getString("fromKey");
                    dbr.toKey = rset.getString("toKey");
                    dbr.tModelKey = rset.getString("tModelKey");
                    dbr.tModelName = rset.getString("keyName");
                    dbr.tModelValue = rset.getString("keyValue");
                    dbr.status = rset.getString("status");

                    //If the whole assertion is identical to a previous entery that we
                    //are processin, then we need to process only once.
                    String rowKey = new StringBuffer().append(dbr.fromKey).append('\u0000').append(dbr.toKey).append('\u0000').append(dbr.tModelKey).append('\u0000').append(dbr.tModelName).append('\u0000').append(dbr.tModelValue).toString();
                    if (keyPair.containsKey(rowKey)) {
                        continue;
                    } else {
                        keyPair.put(rowKey, "");
                    }
                    // fill the XML structure for assertion status item
                    AssertionStatusItem pa = this.myResponse.addAssertionStatusItem();

                    FromKey fk = pa.addFromKey();
                    fk.setValue(dbr.fromKey);

                    ToKey tk = pa.addToKey();
                    tk.setValue(dbr.toKey);

                    KeyedReference kr = pa.addKeyedReference();
                    AttrTModelKey tmKey = kr.addTModelKey();
                    tmKey.setValue(dbr.tModelKey);
                    AttrKeyName tmKeyName = kr.addKeyName();
                    tmKeyName.setValue(dbr.tModelName);

                    AttrKeyValue tmKeyValue = kr.addKeyValue();
                    tmKeyValue.setValue(dbr.tModelValue);
                    // check to see if end of assertion belongs to the calling publisher.
                    // FromKey
                    KeysOwned oKey = pa.addKeysOwned();
                    if (bKeys.containsKey(dbr.fromKey)) {
                        FromKey okfk = oKey.addFromKey();
                        okfk.setValue(dbr.fromKey);
                    }
                    if (bKeys.containsKey(dbr.toKey)) {
                        ToKey oktk = oKey.addToKey();
                        oktk.setValue(dbr.toKey);
                    }
                    AttrCompletionStatus cs = pa.addCompletionStatus();
                    cs.setValue(dbr.status);
                }
                //Release resources used by result set
                rset.close();
                rset = null;
                //Release resources used by statement
                pst.close();
                pst = null;
                } finally {
                    Schema.closeResources(rset, pst);
                }
            }
        } catch (Throwable t) {
            transactionSucceeded = false;
            t.printStackTrace();
            throw new UDDIException(UDDIError.EX_fatalError);
        }
    }
}
