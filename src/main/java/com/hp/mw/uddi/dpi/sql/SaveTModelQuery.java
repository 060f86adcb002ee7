package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.OverviewDoc;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implements the UDDI v2 save_tModel API
 */

public class SaveTModelQuery {

    /** The request to save a tModel */
    private SaveTModel myRequest = null;
    /** The response from save a tModel */
    private TModelDetail myResponse = null;
    /** The name of the user authorized to perform this save */
    private String myAuthorizedName = null;
    /** The default language for tModels */
    private String myLanguage = null;
    /** The connection to the DBMS */
    private java.sql.Connection myConnection = null;

    /** Statement to insert a tModel */
    private static String INSERT_TMODEL =
            new String("INSERT INTO TModel VALUES(?, ?, ?, ?, 0, ?, ?)");

    /** Statement to store the XML representation of a tModel */
    private static String UPDATE_XML = "UPDATE TModel SET tModelXML = ? "
      + " WHERE tModelKey = ? ";

    /** Statement to insert tModel identifiers */
    private static String INSERT_TMODEL_IDENTIFIERS =
            new String("INSERT INTO TModelIdentifiers VALUES(?, ?, ?, ?)");

    /** Statement to insert tModel categories */
    private static String INSERT_TMODEL_CATEGORIES =
            new String("INSERT INTO TModelCategories VALUES(?, ?, ?, ?)");

    /** Delete tModel record */
    private static String DELETE_TMODEL;

    /** Delete tModel identifiers */
    private static String DELETE_IDENTIFIERS =
            new String("DELETE FROM TModelIdentifiers WHERE parentTModelKey = ?");

    /** Delete tModel categories */
    private static String DELETE_CATEGORIES =
            new String("DELETE FROM TModelCategories WHERE parentTModelKey = ?");

    /** Query to validate an authorized user */
    private static String QUERY_AUTH_VALID;

    // Static initializers
    static {
        DELETE_TMODEL = new String("DELETE FROM TModel WHERE tModelKey = ?");
        // Matches only when the key exists and is owned by the given name, so a missing key and a
        // foreign key both give no rows.
        QUERY_AUTH_VALID = new String("SELECT tModelKey FROM TModel " +
                "WHERE tModelKey = ? " +
                "AND TModel.authorizedName = ?");
    }

    /**
     * Construct a SaveTModelQuery wrapping a request/response pair
     *
     * @param request The SaveTModel request
     * @param response The TModelDetail response
     * @param conn DBMS connection
     * @exception UDDIException if the request carries no authorized name
     */
    public SaveTModelQuery(SaveTModel request, TModelDetail response, Connection conn)
            throws UDDIException {
        myRequest = request;
        myResponse = response;
        // The request must carry auth info. A null or empty authorized name fails construction
        // with EX_unknownUser.
        setAuthorizedName(request.getAuthInfo().getAuthorizedName());
        setLanguage(request.getAuthInfo().getLanguage());
        setConnection(conn);
    }

    /**
     * Private method to set the authorized name used by the query
     * @param authorizedName a String representing the user name to use
     * @exception throws a UDDIException if the user name is invalid/null
     */
    private void setAuthorizedName(String authorizedName) throws UDDIException {
        if (null == authorizedName || 0 == authorizedName.length())
            throw new UDDIException(UDDIError.EX_unknownUser);
        myAuthorizedName = authorizedName;
    }

    /**
     * Public method to return the authorized name
     *
     * @return a string representing the authorized name
     */
    public String getAuthorizedName() {
        return myAuthorizedName;
    }

    /**
     * Private method to set the default language
     * @param lang a String representing the language to use
     */
    private void setLanguage(String lang) {
        // A null or empty language becomes "en". This default fills in descriptions that have no
        // xml:lang.
        if (null == lang || 0 == lang.length())
            myLanguage = "en";
        else
            myLanguage = lang;
    }

    /**
     * Public method to return the default language
     *
     * @return a string representing the default language
     */
    public String getLanguage() {
        return myLanguage;
    }

    /**
     * Private method to set the DBMS connection
     * @param conn java.sql.Connection
     */
    private void setConnection(Connection conn) {
        myConnection = conn;
    }

    /**
     * Private method to return the DBMS connection
     * @return java.sql.Connection
     */
    private Connection getConnection() {
        return myConnection;
    }

    /**
     * Get the response
     *
     * @return TModelDetail the tModel response
     */
    public TModelDetail getResponse() {
        return myResponse;
    }

    /**
     * Execute the query
     *
     * @exception UDDIException if there is an exception at the DBMS level
     */
    public void doSave() throws UDDIException {
        SQLUUID uuid = new SQLUUID(getConnection());
        Vector keyVector = new Vector();
        String currentKey = null;
        java.sql.PreparedStatement pst = null;

        try {

            // Operator name from the registry configuration
            UDDIConfig conf = UDDIConfig.getInstance();
            // The same operator name is added to every tModel in the request.
            String operName = conf.get("OPERATOR_NAME");

            //
            // Iterate through the request tModel collection
            //
            TModel tModel = null;
            // The loop ends at the first index where getTModel returns null, so a request with no
            // tModels saves nothing and leaves the response empty.
            for (int i = 0; null != (tModel = myRequest.getTModel(i)); i++) {
                // A missing tModelKey is treated as empty, so a new one is assigned
                currentKey = (null == tModel.getTModelKey()) ? "" : tModel.getTModelKey().getValue();

                /*
                 * If the tModel exists, compare the authorized names of the current
                 * user and the registered owner. Delete it if authorized
                 */
                if (0 < currentKey.length())
                    deleteTModel(tModel);

                // Generate the UUID to insert
                String newKey = uuid.selectUUID(currentKey, true);

                // Save each TModelKey
                keyVector.add(newKey);

                // Update the tModelKey
                TModelKey tkey = tModel.addTModelKey();
                // The generated key replaces the request's key on the object itself, so the stored
                // XML, the child rows and the read-back response all use the key that was actually
                // inserted.
                tkey.setValue(newKey);

                // Add the authorized name and an operator node to the new tModel
                tModel.addAuthorizedName().setValue(getAuthorizedName());
                tModel.addOperator().setValue(operName);

                /*
                 * Verify the tModel does not contain multiple description
                 * elements of the same xml:lang. If it does, an
                 * E_languageError is generated. If there is no xml:lang in
                 * the description, set it to the default language.
                 */
                if (null != tModel) {
                    Description desc = null;
                    HashMap langMap = new HashMap();
                    for (int n = 0; null != (desc = (Description) tModel.getDescription(n));
                         n++) {
                        if (null == desc.getXMLLang()) {
                            AttrXMLLang lang = desc.addXMLLang();
                            lang.setValue(getLanguage());
                            // Descriptions that receive the default language are checked here.
                            // An explicit xml:lang is checked and recorded in the else branch, so
                            // any repeated language is rejected.
                            if (true == langMap.containsKey(getLanguage()))
                                throw new UDDIException(UDDIError.EX_languageError);
                            else
                                langMap.put(lang.getValue(), desc);
                        } else if (0 == desc.getXMLLang().getValue().length()) {
                            AttrXMLLang lang = desc.getXMLLang();
                            lang.setValue(getLanguage());
                            if (true == langMap.containsKey(getLanguage()))
                                throw new UDDIException(UDDIError.EX_languageError);
                            else
                                langMap.put(lang.getValue(), desc);
                        } else if (true == langMap.containsKey(desc.getXMLLang().getValue()))
                            throw new UDDIException(UDDIError.EX_languageError);
                        else
                            langMap.put(desc.getXMLLang().getValue(), desc);
                    }
                }

                /*
                 * Add the default language to the overview descriptions
                 * if it is missing. Overview descriptions are not checked
                 * for duplicate languages.
                 */
                OverviewDoc doc = (OverviewDoc) tModel.getOverviewDoc();
                // Overview descriptions only get the default language. Duplicate languages are
                // allowed here.
                if (null != doc) {
                    Description desc = null;
                    for (int n = 0; null != (desc = (Description) doc.getDescription(n));
                         n++) {
                        if (null == desc.getXMLLang()) {
                            AttrXMLLang lang = desc.addXMLLang();
                            lang.setValue(getLanguage());
                        } else if (0 == desc.getXMLLang().getValue().length()) {
                            AttrXMLLang lang = desc.getXMLLang();
                            lang.setValue(getLanguage());
                        }
                    }
                }

                //
                // Insert the tModel record
                //
                java.util.Date dt = new java.util.Date();
                long time = dt.getTime();
                Timestamp ts = new java.sql.Timestamp(time);
                // The statement has seven columns with the fifth fixed to 0, so parameters 5 and 6
                // fill the sixth and seventh columns.
                pst = getConnection().prepareStatement(INSERT_TMODEL);
                pst.setString(1, newKey); // tModelKey
                pst.setString(2, tModel.getName().getLiteral()); // name
                pst.setTimestamp(3, ts);
                pst.setString(4, getAuthorizedName()); // authorizedName
                pst.setString(5, "4");
                pst.setString(6, " ");
                pst.executeUpdate();
                pst.close();

                //
                // Extract the identifiers and insert them if present
                //
                IdentifierBag idBag = tModel.getIdentifierBag();
                if (null != idBag) {
                    KeyedReference keyedRef = null;
                    for (int j = 0; null != (keyedRef = idBag.getKeyedReference(j)); j++) {
                        TModelKey tmkey = keyedRef.getTModelKey();
                        // An identifier must name a non-empty tModelKey. Unlike categories, no
                        // default key is used.
                        if (null == tmkey || null == tmkey.getValue() || 0 == tmkey.getValue().length())
                            throw new UDDIException(UDDIError.EX_TMODEL_KEY_MISSING);
                        SQLUUID keyHelper = new SQLUUID(getConnection());
                        // keyExists is called only for the exception it may raise; no return value
                        // is used. The referenced tModel must be registered before the row is
                        // written.
                        keyHelper.keyExists(tmkey);
                        String tModelKey = tmkey.getValue();
                        AttrKeyName kname = keyedRef.getKeyName();
                        if (null == kname || null == kname.getLiteral())
                            keyedRef.addKeyName().setValue("");
                        String keyName = keyedRef.getKeyName().getLiteral();
                        AttrKeyValue kval = keyedRef.getKeyValue();
                        if (null == kval || null == kval.getLiteral())
                            throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING);
                        String keyValue = keyedRef.getKeyValue().getLiteral();

                        // Write the record
                        pst = getConnection().prepareStatement(INSERT_TMODEL_IDENTIFIERS);
                        pst.setString(1, newKey); // parentTModelKey
                        pst.setString(2, tModelKey); // tModelKey
                        pst.setString(3, keyName); // keyName
                        pst.setString(4, keyValue); // keyValue

                        pst.executeUpdate();
                        pst.clearParameters();
                        pst.close();
                    }
                }

                //
                // Extract the categories and insert them if present
                //
                CategoryBag catBag = tModel.getCategoryBag();
                if (null != catBag) {
                    KeyedReference keyedRef = null;
                    for (int j = 0; null != (keyedRef = catBag.getKeyedReference(j)); j++) {
                        TModelKey tModelKeyObj = keyedRef.getTModelKey();
                        if (null == tModelKeyObj || null == tModelKeyObj.getValue() || 0 == tModelKeyObj.getValue().length()) {
                            // add default tModelKey
                            keyedRef.addTModelKey().setValue("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");
                            tModelKeyObj = keyedRef.getTModelKey();
                        }
                        SQLUUID keyHelper = new SQLUUID(getConnection());
                        keyHelper.keyExists(tModelKeyObj);
                        String tModelKey = tModelKeyObj.getValue();
                        AttrKeyName kname = keyedRef.getKeyName();
                        // Category checks test getValue, while identifier checks test getLiteral.
                        // Both then read getLiteral for the stored value.
                        if (null == kname || null == kname.getValue())
                            keyedRef.addKeyName().setValue("");
                        String keyName = keyedRef.getKeyName().getLiteral();
                        AttrKeyValue kval = keyedRef.getKeyValue();
                        if (null == kval || null == kval.getValue())
                            throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING);
                        String keyValue = keyedRef.getKeyValue().getLiteral();

                        // Write the record
                        pst = getConnection().prepareStatement(INSERT_TMODEL_CATEGORIES);
                        pst.setString(1, newKey); // parentTModelKey
                        pst.setString(2, tModelKey); // tModelKey
                        pst.setString(3, keyName); // keyName
                        pst.setString(4, keyValue); // keyValue

                        pst.executeUpdate();
                        pst.clearParameters();
                        pst.close();
                    }
                }

                // Update tModelXML with the toXMLv2 representation of the tModel
                 pst = null;
                 // The XML is written last so it includes the new key, the added authorized name
                 // and operator, the defaulted languages and the key names set to empty above.
                 pst = getConnection().prepareStatement(UPDATE_XML);
                 String t = tModel.toXMLv2();
                 pst.setString(1, t);
                 pst.setString(2, tModel.getTModelKey().getValue());
                 pst.executeUpdate(); 
                 pst.close();


                //
                // Get the full tModel and return it
                //
                String tModelXML = getTModel(tModel);
                myResponse.addTModel(tModelXML);
            }

        } catch (UDDIException uddie) {
            // UDDI errors keep their own code. Only SQL failures are logged and turned into
            // EX_SQL_SERVER_ERROR carrying the driver's message.
            throw uddie;
        } catch (SQLException sqle) {
            UDDIAudit.log(sqle);
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
        } finally {
            try {
                if (pst != null)
                    pst.close();
            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println("Exception " + e);
            }
        }
    }

    /**
     * Get the tModel (FillOutTModel)
     *
     * @param tModel the base tModel object
     * @return String the tModel representation
     * @exception UDDIException on DBMS error
     */
    private String getTModel(TModel tModel)
            throws UDDIException {
        FillOutTModel fo = new FillOutTModel(this.getConnection());
        java.util.ArrayList tModelArray = new java.util.ArrayList();
        java.util.ArrayList keyArray = new java.util.ArrayList();
        keyArray.add(tModel.getTModelKey().getValue());
        fo.execute(tModelArray, keyArray);
        // Assumes FillOutTModel returned at least one entry for the key just inserted. An empty
        // list would throw IndexOutOfBoundsException.
        return (String) tModelArray.get(0);
    }

    /**
     * Check that a user is able to operate on a particular key
     *
     * @param theKey the key to look for
     * @return true if the key is empty or owned by the authorized user
     * @exception UDDIException on validation error
     */
    private boolean isAuthorized(String theKey)
            throws UDDIException {

        // Rows are only counted, so any match on key and owner authorizes the user.
        boolean retStatus = false;

        // An empty or null key has no owner to check, so it is always allowed.
        if ((null == theKey) || (0 == theKey.length())) {
            return true;
        }

        PreparedStatement ps = null;
        ResultSet rset = null;
        try {
            ps = getConnection().prepareStatement(QUERY_AUTH_VALID);
            ps.setString(1, theKey);
            ps.setString(2, getAuthorizedName());
            rset = ps.executeQuery();

            while (rset.next()) {
                retStatus = true;
            }

        } catch (SQLException se) {
            UDDIAudit.log(se);
            throw new UDDIException(UDDIError.EX_fatalError);

        } finally {

            // Errors while closing are printed and swallowed, so they never hide the result or an
            // earlier exception.
            try {
                if (rset != null)
                    rset.close();

                if (ps != null)
                    ps.close();

            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println("Exception " + e);
            }
        }
        return retStatus;
    }

    /**
     * Delete an existing tModel
     *
     * @param tModel tModel to delete
     * @exception UDDIException the request is malformed
     */
    private void deleteTModel(TModel tModel)
            throws UDDIException {
        TModelKey tModelKey = tModel.getTModelKey();
        SQLUUID uuid = new SQLUUID(getConnection());
        boolean keyExists;

        try {
            uuid.keyExists(tModelKey);
            keyExists = true;
        } catch (UDDIException ue) {
            // 10210: invalid key passed
            if (10210 != ue.getError())
                throw ue;

            keyExists = false;
        }

        if (keyExists) {

            // Authorization validation (user name must match, if that is the case)

            if (false == isAuthorized(tModelKey.getValue()))
                throw new UDDIException(UDDIError.EX_userMismatch);

            PreparedStatement pst = null;
            String tvalue = null;
            try {

                tvalue = tModelKey.getValue();

                //
                // Delete the categories
                //
                pst = getConnection().prepareStatement(DELETE_CATEGORIES);
                pst.setString(1, tvalue);
                pst.executeUpdate();
                pst.close();

                //
                // Delete the identifiers
                //
                pst = null;
                pst = getConnection().prepareStatement(DELETE_IDENTIFIERS);
                pst.setString(1, tvalue);
                pst.executeUpdate();
                pst.close();

                //
                // Delete the tModel record
                //
                pst = null;
                pst = getConnection().prepareStatement(DELETE_TMODEL);
                pst.setString(1, tvalue);
                pst.executeUpdate();
                pst.close();

            } catch (SQLException se) {
                UDDIAudit.log(se);
                // SQL errors during deletion are logged and reported as EX_fatalError, not as
                // EX_SQL_SERVER_ERROR the way doSave reports them.
                throw new UDDIException(UDDIError.EX_fatalError);
            } finally {
                try {
                    if (pst != null)
                        pst.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    System.out.println("Exception " + e);
                }
            }
        } else
            throw new UDDIException(UDDIError.EX_invalidKeyPassed);
    }
}
