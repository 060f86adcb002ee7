/*
 * Lists the publisher assertions touching businesses owned by an authorized name, taken either
 * from the request's authInfo or passed in directly. doQuery collects that publisher's business
 * keys from BusinessEntity, then, for each key, reads the RelatedBusiness rows where it is the
 * fromKey or the toKey. It appends a PublisherAssertion with from key, to key and keyed reference
 * for each row. A publisher with no business leaves the response untouched. SQL errors are logged
 * and turned into EX_SQL_SERVER_FATAL_ERROR carrying the driver message.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.FromKey;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.ToKey;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.util.UDDIAudit;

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
public class GetPublisherAssertionsQuery {

    private GetPublisherAssertions myRequest = null;
    private PublisherAssertions myResponse = null;
    private String myAuthorizedName = null;
    private Connection myConnection = null;

    private static String QUERY_RELATED_BUSINESS;
    private static String QUERY_BUSINESS_ENTITY_KEY = "SELECT businessKey FROM BusinessEntity " + "WHERE " + "authorizedName = ?";

    static {
        // Both placeholders are bound to the same business key, so one query returns assertions on
        // either side of that business.
        QUERY_RELATED_BUSINESS = new String("SELECT fromKey, toKey, tModelKey, keyName, keyValue FROM RelatedBusiness " + "WHERE " + "fromKey = ? OR toKey = ?");
    }

    public GetPublisherAssertionsQuery(GetPublisherAssertions request, PublisherAssertions response, Connection conn) throws UDDIException {
        this.myResponse = response;
        // The authorized name is checked here, before the connection is stored. A null or empty
        // name fails construction with EX_userMismatch.
        setAuthorizedName(request.getAuthInfo().getAuthorizedName());
        setConnection(conn);
    }

    public GetPublisherAssertionsQuery(PublisherAssertions response, String authorizedName, Connection conn) throws UDDIException {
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

    /**
     * Stores each owned businessKey as a Hashtable key with an empty value, using the table as a
     * set. Repeated keys collapse, and later steps rely on containsKey to test ownership.
     */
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
            if (rset != null) {
                rset.close();
            }
            if (pst != null) {
                pst.close();
            }
        }
    }

    /**
     * doQuery fills only fromKey, toKey, tModelKey, tModelName and tModelValue; the status, author
     * and timestamp fields are not set there.
     */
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

    public void doQuery() throws UDDIException {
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
            // One try wraps the whole loop, so if an iteration fails midway, the finally below
            // closes whatever result set and statement are still open.
            try {
            for (bKeysE = bKeys.keys(); bKeysE.hasMoreElements();) {
                businessKey = (String) bKeysE.nextElement();
                pst = getConnection().prepareStatement(this.QUERY_RELATED_BUSINESS);
                pst.setString(1, businessKey);
                pst.setString(2, businessKey);
                rset = pst.executeQuery();
                // A single DBRow is reused for every row of this business, and each row overwrites
                // all five fields before they are read.
                dbr = new DBRow();

                while (rset.next()) {
                    //get information from SQL
                    dbr.fromKey = rset.getString("fromKey");
                    dbr.toKey = rset.getString("toKey");
                    dbr.tModelKey = rset.getString("tModelKey");
                    dbr.tModelName = rset.getString("keyName");
                    dbr.tModelValue = rset.getString("keyValue");
                    //assertion between two own businesses is reported once, from its fromKey
                    if (businessKey.equals(dbr.toKey) && !businessKey.equals(dbr.fromKey) && dbr.fromKey != null && bKeys.containsKey(dbr.fromKey)) {
                        // If the publisher owns B1 and B2, the assertion B1→B2 appears in the
                        // queries for both keys. During the B2 pass it is skipped because B1 is
                        // owned and differs from B2, so it is reported once. F→B1 from a business
                        // not owned is still reported, and B1→B1 is reported once.
                        continue;
                    }
                    //fill the XML structure
                    PublisherAssertion pa = myResponse.addPublisherAssertion();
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
                }
                //Release resources used by result set
                rset.close();
                // Clearing the reference after a successful close stops the finally block from
                // closing it a second time.
                rset = null;
                //Release resources used by statement
                pst.close();
                pst = null;
            }
            } finally {
                if (rset != null) {
                    rset.close();
                }
                if (pst != null) {
                    pst.close();
                }
            }
        } catch (SQLException sqle) {
            // Only SQLException is mapped here. The audit log keeps the exception and the caller
            // receives its message inside the UDDIException.
            UDDIAudit.log(sqle);
            throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, sqle.getMessage());
        }
    }
}
