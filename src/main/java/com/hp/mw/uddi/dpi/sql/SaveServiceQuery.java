/*
 * Saves UDDI business services into SQL tables: one BusinessService row per service, plus its
 * names, its category references and its serialized XML; its binding templates are passed on to
 * SaveBindingQuery. A query is built either from a SaveService request, which also supplies the
 * ServiceDetail response to fill, or from a bare array, which leaves the response null. doSave
 * first deletes keyed binding templates and keyed services, then calls doCascadeSave.
 * doCascadeSave rewrites each BusinessService object in place (service key, default languages,
 * default keyed-reference fields, templates removed) before the XML is taken from it. Every step
 * runs on the one shared connection, and nothing here commits or rolls back.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.BindingTemplates;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class SaveServiceQuery {
    /**
     * Stays null when built from the array constructor, which turns off the response step in
     * doCascadeSave.
     */
    private ServiceDetail myResponse = null;
    private Connection myConnection = null;
    /**
     * BusinessService objects in request order; each is processed and changed in place by doSave
     * and doCascadeSave.
     */
    private ArrayList myServices = null;
    private String myAuthorizedName = null;
    private String myLanguage = null;

    // SQL Statements
    static private String INSERT_BS      = "INSERT INTO BusinessService VALUES(?, ?, ?, ?, ?, ?)";
    static private String INSERT_BSN     = "INSERT INTO BusinessServiceName VALUES(?, ?, ?, ?)";
    static private String INSERT_BSC     = "INSERT INTO BusinessServiceCategories VALUES(?, ?, ?, ?)";
    static private String INSERT_BSTMR;
    static private String UPDATE_XML     = "UPDATE BusinessService SET businessServiceXML = ?  WHERE BusinessService.serviceKey = ? ";
    static private String QUERY_TMODEL_KEY       = "SELECT isHidden FROM TModel WHERE tModelKey = ?";
    static private String QUERY_BUSINESS_KEY     = "SELECT businessKey FROM BusinessEntity WHERE businessKey = ?";
    /**
     * Used by validateParentPublisher to find the publisher recorded on the parent business.
     */
    static private String QUERY_PARENT_AUTH_NAME = "SELECT authorizedName FROM BusinessEntity WHERE BusinessEntity.businessKey = ?";

    public SaveServiceQuery (SaveService request, ServiceDetail response, Connection conn) throws UDDIException
    {
        myResponse = response;
        BusinessService service = null;
        myServices = new ArrayList();
        // Reads services by index until getBusinessService returns null, so a gap ends the list.
        for (int i = 0; null != (service = request.getBusinessService(i)); i++)
            myServices.add(service);
        // Checked first, so an empty or missing authorized name throws EX_unknownUser before any
        // service is touched.
        setAuthorizedName (request.getAuthInfo().getAuthorizedName());
        setLanguage (request.getAuthInfo().getLanguage());
        setConnection (conn);
    }

    public SaveServiceQuery (BusinessService[] sList, String aname, String lang, Connection conn) 
        throws UDDIException
    {
        BusinessService service = null;
        myServices = new ArrayList();
        for (int i = 0; i < sList.length; i++)
            myServices.add (sList[i]);
        setAuthorizedName (aname);
        setLanguage (lang);
        setConnection (conn);
    }

    private void setAuthorizedName (String authorizedName) throws UDDIException
    {
        // Null and empty names are both rejected, because this name is compared with the parent
        // business owner and written into every service row.
        if (null == authorizedName || 0 == authorizedName.length())
            throw new UDDIException (UDDIError.EX_unknownUser);
        else
            myAuthorizedName = authorizedName;
    }

    public String getAuthorizedName() { return myAuthorizedName; }

    private void setLanguage (String lang) 
    {
        // A missing or empty language becomes "en"; it is later given to names and descriptions
        // that carry no xml:lang.
        if (null == lang || 0 == lang.length())
            myLanguage = "en";
        else
            myLanguage = lang;
    }

    public String getLanguage() { return myLanguage; }

    private void setConnection (Connection conn)
    {
        myConnection = conn;
    }

    private Connection getConnection()
    {
        return myConnection;
    }

    public ServiceDetail getResponse()
    {
        return myResponse;
    }

    /**
     * Validate Parent Publisher is allowed to add this service.
     */
    private void validateParentPublisher (String parentBusinessKey) throws UDDIException 
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Looks up the parent business by key; no row means the key is unknown
            // (EX_invalidKeyPassed), and a different owner means EX_userMismatch.
            ps = getConnection().prepareStatement (QUERY_PARENT_AUTH_NAME);
            ps.setString (1, parentBusinessKey);
            rs = ps.executeQuery();
            if (!rs.next())
                throw new UDDIException(UDDIError.EX_invalidKeyPassed);
            String authName = rs.getString ("authorizedName");
            if (!authName.equals (getAuthorizedName()))
                throw new UDDIException (UDDIError.EX_userMismatch);      
        } catch (SQLException sqle) {
            // SQL failures are logged and reported to the caller only as a fatal server error.
            UDDIAudit.log(sqle);
            throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR);
        } finally {
        	try {
        		if (null != rs)
        			rs.close();
        		if (null != ps)
        			ps.close();
        	}
        	catch (SQLException e)
        	{
        		// Errors while closing are printed and not rethrown, so they never hide the
        		// outcome of the lookup.
        		e.printStackTrace();
        		System.out.println("Exception " + e);
        	}
        }
    }

    /**
     * For all of the services, delete the existing BindingTemplates and
     * existing services, then save them again via doCascadeSave.
     */
    public void doSave() throws UDDIException 
    {
        String currentKey = null;
        BusinessService service = null;
	int numServices = myServices.size();

        /**
         * Find the serviceKeys.  Clean out the bindingTemplates.
         * If a key is given, the existing service is deleted first.
         */
        for (int i = 0; i < numServices; i++) 
        {
           service = (BusinessService) myServices.get (i);
            // A missing service key becomes "", so only services that came with a key are deleted
            // before being saved again.
            currentKey = (null == service.getServiceKey() ?
                          "" : service.getServiceKey().getValue());
            // Templates are deleted before their service, and this runs even for services that
            // have no key.
            deleteTemplates (service);

            if ( 0 < currentKey.length() )
               deleteService(service);
	}

	// Runs only after every service in the list has been cleaned out.
	doCascadeSave();
    }

    /**
     * Saves the service; the 
     * getServiceKey values will be used (and possibly created) per each service
     * and passed (with the bindingTemplates) to the SaveBindingQuery.
     *
     * This method is public because, during SaveBusiness, the Business's 
     * SaveService children must be processed.
     */
    public void doCascadeSave() throws UDDIException 
    {
        SQLUUID uuid = new SQLUUID (getConnection());
        String currentKey = null;
        PreparedStatement pst = null;
        try {
            /**
             * Save the services; find and pass on the bindingTemplates.
             */ 
            BusinessService service = null;
	    int numServices = myServices.size();
            for (int i = 0; i < numServices; i++) 
            {
                service = (BusinessService) myServices.get(i);
		String parentKey = service.getBusinessKey().getValue();
		// The caller must own the parent business; this check runs before any row is written for
		// the service.
		validateParentPublisher(parentKey);
                currentKey = (null == service.getServiceKey() ?
                              "" : service.getServiceKey().getValue());
                // The returned key is written back into the service, so every later insert, the
                // XML and unkeyed templates all use this value.
                String newServiceKey = uuid.selectUUID (currentKey, false);
                service.addServiceKey().setValue (newServiceKey);

                /**
                 * Application bindingTemplates
                 */
                BindingTemplates templates = service.getBindingTemplates();
                BindingTemplate template = null;
                ArrayList alternate = new ArrayList();
                // A template with no service key, or an empty one, gets the key just chosen;
                // templates that already have a service key keep it.
                for (int j = 0; null != templates && null != (template = templates.getBindingTemplate (j)); j++) 
                {
                    ServiceKey skey = template.getServiceKey();
                    if (null == skey || null == skey.getValue() || 0 == skey.getValue().length())
                    {
                        skey = template.addServiceKey();
                        skey.setValue (newServiceKey);
                    }
                    // All templates are collected here because they are stripped from the service
                    // below but still passed to SaveBindingQuery.
                    alternate.add(template);
                }

		/**
		 * Check the parent business key
		 */
		SQLUUID keyHelper = new SQLUUID(getConnection());
		BusinessKey bKey = service.getBusinessKey();
		// Checks the parent business key through SQLUUID; the same helper also checks category
		// tModel keys further down.
		keyHelper.keyExists(bKey);

                // Take out BTs; they are saved separately below
                if (null != templates)
                    templates.clearBindingTemplates();

                // SERVICE breakdown into lower-level tables
                Date dt = new Date();
                long time = dt.getTime(); 
                // Column 3 gets the save time at millisecond precision, taken from the current
                // clock.
                Timestamp ts = new Timestamp (time);
                pst = getConnection().prepareStatement (INSERT_BS);
                pst.setString (1, bKey.getValue()      );
                pst.setString (2, service.getServiceKey().getValue() );
                pst.setTimestamp (3, ts);
                pst.setString (4, getAuthorizedName()  );
                pst.setString (5, "6");
                pst.setString (6, " ");
                pst.executeUpdate();
		pst.close();

                // Descriptions
                HashSet langSet = new HashSet();
                Description desc = null;
                for (int n = 0; null != (desc = service.getDescription (n)); n++)
                {
                    String xmlLang = null;

                    // make sure languages are okay .. defaulting if necessary
                    if (null == desc.getXMLLang()) 
                    {
                        xmlLang = getLanguage();
                        desc.addXMLLang().setValue (xmlLang);
                    }
                    else
                        xmlLang = desc.getXMLLang().getValue();
                    if (langSet.contains(xmlLang))
                        throw new UDDIException (UDDIError.EX_languageError);
                    langSet.add (xmlLang);
                }
                // Emptied so that names get their own language check, separate from descriptions.
                langSet.clear();

                // NAMES
                Name name = null;
                pst = getConnection().prepareStatement (INSERT_BSN);
                for (int n = 0; null != (name = service.getName (n)); n++) 
                {
                    pst.setString (1, service.getServiceKey().getValue() );
                    pst.setString (2, name.getLiteral());
                    String xmlLang = null;

                    // make sure languages are okay .. defaulting if necessary
                    if (null == name.getXMLLang()) 
                    {
                        xmlLang = getLanguage();
                        name.addXMLLang().setValue (xmlLang);
                    }
                    else
                        xmlLang = name.getXMLLang().getValue();
                    if (langSet.contains(xmlLang))
                        throw new UDDIException (UDDIError.EX_languageError);
                    langSet.add (xmlLang);
                    pst.setString (3, xmlLang);
                    // Column 4 stores the name's position as text, so the first name is "0" and
                    // the second "1".
                    pst.setString (4, Integer.toString (n));
                    
                    pst.executeUpdate();
                }
                pst.close();
                langSet.clear();

                // CATEGORY BAG
                CategoryBag cBag = service.getCategoryBag();
                KeyedReference kRef = null;
                if (null != cBag) 
                {
                    pst = getConnection().prepareStatement (INSERT_BSC);
                    for (int n = 0; null != (kRef = cBag.getKeyedReference (n)); n++)
                    {   
			TModelKey tkey = kRef.getTModelKey();
			// A reference with no tModel key gets a fixed default key.
			if (null == tkey || null == tkey.getValue() || 0 == tkey.getValue().length())
				 kRef.addTModelKey().setValue ("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");

			// Tests the key the request supplied, so keyExists runs only on a caller-given tModel
			// key, never on the default set just above.
			if (null != tkey && null != tkey.getValue() && 0 != tkey.getValue().length())
				keyHelper.keyExists(tkey);

		        AttrKeyName kname = kRef.getKeyName();
			// A missing keyName becomes an empty string, while a missing keyValue is rejected on
			// the next check.
			if (null == kname || null == kname.getValue())
				kRef.addKeyName().setValue ("");

		        AttrKeyValue kval = kRef.getKeyValue();
			if (null == kval || null == kval.getValue())
				throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING);

                        pst.setString (1, service.getServiceKey().getValue() );
                        pst.setString (2, kRef.getTModelKey().getValue() );
                        pst.setString (3, kRef.getKeyName().getLiteral());
                        pst.setString (4, kRef.getKeyValue().getLiteral());
                        pst.executeUpdate();
                    }
                    pst.close();
                }

                // SAVE XML
                pst = getConnection().prepareStatement (UPDATE_XML);
                // Serialized only after keys and languages are filled in and the templates are
                // cleared, so the stored XML holds those defaults and no binding templates.
                String t = service.toXMLv2();
                pst.setString (1, t);
                pst.setString (2, service.getServiceKey().getValue() );
            
                pst.executeUpdate();
                pst.close();

                /**
                 * Bindings
                 */
                BindingTemplate[] btList = new BindingTemplate[alternate.size()];
                alternate.toArray (btList);
                // Templates are saved with the same publisher, language and connection; the array
                // may be empty.
                SaveBindingQuery sbq = new SaveBindingQuery (btList, getAuthorizedName(), getLanguage(), getConnection());
                sbq.doCascadeSave();

                /**
                 * Response detail
                 */
                if (myResponse != null)
                    getBusinessService (service);
            }
        } catch (UDDIException uddie) {
            // UDDI errors pass through unchanged, while SQL errors and any other Throwable are
            // turned into fatal UDDI errors.
            throw uddie;
        } catch (SQLException se) {
            UDDIAudit.log(se);
            throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR);
        } catch (java.lang.Throwable t) {
            t.printStackTrace();
            throw new UDDIException(UDDIError.EX_fatalError);
        } finally {
            try {
                // May close a statement that has already been closed, which under JDBC has no
                // effect; close failures are logged, not thrown.
                if (null != pst)
                    pst.close();
            } catch (SQLException e) {
                UDDIAudit.log(e);
            }
        }
    }

    /**
     * Checks for each template; deletes them if 
     * they are legit.
     */
     private void deleteTemplates (BusinessService service) throws UDDIException
     {
         BindingTemplates bts = service.getBindingTemplates();
         if (null == bts)
            return;

         ArrayList tkeys = new ArrayList();
         BindingTemplate template = null;
         for (int i = 0; null != (template = bts.getBindingTemplate(i)); i++)
         {
             BindingKey bindingKey = template.getBindingKey();
             // Only templates with a non-empty binding key are checked with keyExists and queued
             // for deletion.
             if (0 < bindingKey.getValue().length()) 
             {
                SQLUUID keyHelper = new SQLUUID(getConnection());
                keyHelper.keyExists(bindingKey);
                tkeys.add (bindingKey.getValue());
             }
         }
         if (0 < tkeys.size()) 
         {
             String [] atkeys = new String [tkeys.size()];
             tkeys.toArray (atkeys);
             // All queued keys are removed in one DeleteBindingQuery call, made under the same
             // authorized name.
             DeleteBindingQuery dbq = new DeleteBindingQuery (atkeys, myAuthorizedName, myConnection);
             dbq.doDelete();
         }
     }

     /**
      * Write a single business service (to the response) with keys already filled in
      */
     private void getBusinessService (BusinessService service)  throws UDDIException
     {
         // Reads the stored service back by key, so the response reflects what was saved; the
         // first string produced is added to the ServiceDetail.
         FillOutBusinessService fo = new FillOutBusinessService (getConnection());
         ArrayList serviceArray = new ArrayList();
         ArrayList keyArray = new ArrayList();
         keyArray.add (service.getServiceKey().getValue());
         fo.execute (serviceArray, keyArray);
         myResponse.addBusinessService ((String) serviceArray.get (0));
    }

    private void executeUpdate (String updateSQL, String param) throws SQLException
    {
        PreparedStatement pstmt = getConnection().prepareStatement (updateSQL);
        pstmt.setString (1, param);   
        pstmt.executeUpdate();
	pstmt.close();
     }

    private void deleteService (BusinessService service) throws UDDIException
    {
		ServiceKey serviceKey = service.getServiceKey();
        // Deletion runs under this query's authorized name and on its connection.
        DeleteServiceQuery dsq = new DeleteServiceQuery (serviceKey, myAuthorizedName, myConnection);
		dsq.doDelete();
    }
}
