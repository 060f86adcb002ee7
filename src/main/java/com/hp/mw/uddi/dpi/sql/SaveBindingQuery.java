/*
 * Stores UDDI binding templates in relational tables, one template at a time, over a single
 * Connection given at construction. For each template, doCascadeSave resolves its key through
 * SQLUUID and checks that the parent service exists and belongs to the caller. It then defaults
 * and checks description languages and deletes any existing binding with the same key through
 * DeleteBindingQuery. Finally it inserts a BindingTemplate row holding the template's XML, plus
 * hosting-redirector and tModel reference rows. doSave works from the request given to the first
 * constructor: it deletes each keyed template once, then runs doCascadeSave. When a response
 * object is held, each stored template is read back through FillOutBindingTemplate and added to
 * it.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.HostingRedirector;
import com.hp.mw.uddi.request.common.InstanceDetails;
import com.hp.mw.uddi.request.common.OverviewDoc;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelInstanceDetails;
import com.hp.mw.uddi.request.common.TModelInstanceInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * One instance handles one batch of templates; every field is set in a constructor and read by the
 * save steps.
 */
public class SaveBindingQuery
{
	private SaveBinding   	myRequest 		= null;
	private BindingDetail	myResponse		= null;
	private AuthInfo  		myAuthInfo 		= null;
	private String 	  		myAuthorizedName = null;
	/**
	 * Language written into descriptions that carry no xml:lang or an empty one.
	 */
	private String			myLanguage		= null;

	private Connection    	myConnection 	= null;

	/**
	 * Cleared by the array constructor, which also leaves myResponse null so no response entries
	 * are produced.
	 */
	private boolean     	buildResponse 	= true;
    
	/**
	 * Templates processed by doCascadeSave, in the order they were supplied.
	 */
	private ArrayList myBindingTemplates;

	// Insert records
	private static String INSERT_BT       = "INSERT INTO BindingTemplate VALUES(?, ?, ?, ?, ?, ?)";
	/**
	 * Columns bound below: the lowercased binding key, then the key of the binding it redirects
	 * to.
	 */
	private static String INSERT_HR	      = "INSERT INTO BindingTemplateHostRedirector VALUES(?, ?)";
	private static String INSERT_BTTMR    = "INSERT INTO BindingTemplateTModelReference VALUES(?, ?)";
	/**
	 * Columns bound below: service key, binding key, tModel key.
	 */
	private static String INSERT_BSTMR	  = "INSERT INTO BusinessServiceTModelReference VALUES(?, ?, ?)";
	/**
	 * Columns bound below: parent business key, binding key, tModel key.
	 */
	private static String INSERT_BETMR    = new String("INSERT INTO BusinessEntityTModelReference VALUES(?, ?, ?)");

	// Select stuff
	private static String QUERY_TMODEL_KEY   		= new String("SELECT isHidden FROM TModel WHERE tModelKey = ?");
	/**
	 * A match means the redirect target has a redirector row of its own.
	 */
	private static String QUERY_REDIRECTOR_NESTING	= new String("SELECT BindingTemplateHostRedirector.parentBindingKey FROM BindingTemplateHostRedirector " +
                                                      "WHERE BindingTemplateHostRedirector.parentBindingKey = ?");
	/**
	 * The parent service's owner, compared with the caller's authorized name.
	 */
	private static String QUERY_PARENT_AUTH_NAME    = "SELECT authorizedName FROM BusinessService WHERE BusinessService.serviceKey = ?";
    private static String QUERY_PARENT_BUSINESS_KEY = "SELECT BusinessService.businessKey FROM BusinessService WHERE BusinessService.serviceKey = ?";

	/**
	 * Templates are collected from getBindingTemplate(i) until it returns null, so the first null
	 * ends the list; the name and language come from the request's AuthInfo.
	 */
	public SaveBindingQuery( SaveBinding request,
							 BindingDetail response,
	                         Connection conn) throws UDDIException
	{
		this.myRequest = request;
		this.myResponse = response;

		BindingTemplate template = null;
		myBindingTemplates = new ArrayList();
		for (int i = 0; null != (template = request.getBindingTemplate(i)); i++)
		  myBindingTemplates.add(template);

		setAuthorizedName(request.getAuthInfo().getAuthorizedName());
		setLanguage(request.getAuthInfo().getLanguage());
		setConnection(conn);
	}

	/**
	 * Used without a request: templates come from the array and the name and language are passed
	 * in directly.
	 */
	public SaveBindingQuery( BindingTemplate[] btList, String aname, String lang, Connection conn) throws UDDIException
	{
		BindingTemplate template = null;
		myBindingTemplates = new ArrayList();
		for (int i = 0; i < btList.length; i++)
			myBindingTemplates.add(btList[i]);

		setAuthorizedName(aname);
		setLanguage(lang);
		setConnection(conn);

		this.buildResponse = false;
	}

	/**
	 * A null or empty name is refused with EX_unknownUser before any database work can start.
	 */
	private void setAuthorizedName(String authorizedName) throws UDDIException
	{
		if ((authorizedName == null) || (0 == authorizedName.length()))
		{
		  throw new UDDIException(UDDIError.EX_unknownUser);
		}
		else
		{
		  this.myAuthorizedName = authorizedName;
		}
	}

	public String getAuthorizedName()
	{
		return myAuthorizedName;
	}

	/**
	 * For example, null or "" gives "en", while "fr" is kept as given.
	 */
	private void setLanguage(String lang)
	{
		if ((null == lang) || (0 == lang.length()))
		{
			this.myLanguage = "en";
		}
		else
		{
			this.myLanguage = lang;
		}
	}


	public String getLanguage()
	{
		return myLanguage;
	}


	private void setConnection(Connection conn)
	{
		myConnection = conn;
	}


	private Connection getConnection()
	{
		return myConnection;
	}


	/**
	 * Succeeds when at least one TModel row has the key; no match raises EX_TMODEL_KEY_LIST_IS_BAD
	 * naming the key, and SQL errors are logged and raised as EX_SQL_SERVER_FATAL_ERROR.
	 */
	private void validateTModelKey(String theKey) throws UDDIException
	{
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		try
		{
			pstmt = getConnection().prepareStatement(QUERY_TMODEL_KEY);
			pstmt.setString(1,theKey);
			rset = pstmt.executeQuery();
			if ( false == rset.next() )
			{
				rset.close();
				pstmt.close();
				throw new UDDIException(UDDIError.EX_TMODEL_KEY_LIST_IS_BAD,theKey);
			}
			else
			{
				rset.next();
				rset.close();
				pstmt.close();
			}
		}
		catch(SQLException sqle)
		{
			UDDIAudit.log(sqle);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR);
		}
		finally
		{
			try
			{
				if (rset != null) rset.close();
				if (pstmt != null) pstmt.close();
			}
			catch (SQLException e)
			{
				UDDIAudit.log(e);
			}
		}
	}

	/**
	 * Raises EX_unknownUser when no service has the key and EX_userMismatch when its owner
	 * differs; the comparison with the caller's name is case-sensitive.
	 */
	private void validateParentPublisher(ServiceKey parentServiceKey) throws UDDIException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = getConnection().prepareStatement(QUERY_PARENT_AUTH_NAME);
			ps.setString(1,parentServiceKey.toString());
			rs = ps.executeQuery();
			if (!rs.next())
			{
				throw new UDDIException(UDDIError.EX_unknownUser);
			}
			else
			{
				String authName = rs.getString("authorizedName");
				if (!authName.equals(getAuthorizedName()))
				{
					throw new UDDIException(UDDIError.EX_userMismatch);
				}
			}
		}
		catch(SQLException sqle)
		{
			UDDIAudit.log(sqle);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR);
		}
		finally
		{
			try
			{
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
				System.out.println("Exception " + e);
			}
		}
	}


	/**
	 * Refuses a redirect target that itself redirects, so redirection stays one level deep.
	 */
	private void validateRedirectorNesting(String theKey) throws UDDIException
	{
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		try
		{

			pstmt = getConnection().prepareStatement(QUERY_REDIRECTOR_NESTING);
			pstmt.setString(1,theKey);
			rset = pstmt.executeQuery();
			if ( true == rset.next() )
			{
				rset.close();
				pstmt.close();
				throw new UDDIException(UDDIError.EX_NESTED_HOSTING_REDIRECTOR);
			}
			else
			{
				rset.next();
				rset.close();
				pstmt.close();
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}

	/**
	 * Executes the query, given the parameters from the request
	 * and the current database connection
	 */

	public void doSave() throws UDDIException
	{
		BindingTemplate template = null;
		String currentKey = null;

		// getKeyCount bounds the loop over templates; the Hashtable makes a key that appears
		// twice, say two templates keyed K, trigger one delete, and templates with no or empty key
		// are skipped.
		int numKeys = myRequest.getKeyCount();
		Hashtable deletedKeys = new Hashtable(numKeys);
		for (int i = 0; i < numKeys; i++)
		{
			template = myRequest.getBindingTemplate(i);
			BindingKey bKey = template.getBindingKey();
			currentKey = (null == bKey? "" : bKey.getValue());
			if ((0 < currentKey.length()) && (null == deletedKeys.get(currentKey)))
			{
				deleteTemplate(template);
				deletedKeys.put(currentKey, currentKey);
			}
		}
		// The cascade checks each key again and deletes only if a binding with that key still
		// exists.
		doCascadeSave();
    }

	public void doCascadeSave() throws UDDIException
	{
		SQLUUID uuid = new SQLUUID(getConnection());

		String currentKey = null;
		PreparedStatement pst = null;

		try
		{
			BindingTemplate template = null;
			for (int tcount = 0; tcount < myBindingTemplates.size(); tcount++)
			{
				template = (BindingTemplate) myBindingTemplates.get(tcount);
				currentKey =
				    null == template.getBindingKey()
				    ? ""
				    : template.getBindingKey().getValue();
				// An absent key is passed as "", and the value returned is the key used in every
				// insert below.
				String bindingKey =
				    uuid.selectUUID(currentKey,
				                    false);

				if (null == template.getBindingKey())
				{
					throw new UDDIException (UDDIError.EX_fatalError);
				}

				else
				{
					// Writing the resolved key back puts it into the XML stored later and into the
					// key used for the response lookup.
					template.getBindingKey().setValue(bindingKey);
				}
				ServiceKey serviceKey = template.getServiceKey();
				if (null == serviceKey)
				{
					throw new UDDIException(UDDIError.EX_fatalError);
				}

				// keyExists signals a missing key by throwing UDDIException, which the binding
				// check further down relies on.
				SQLUUID keyHelper = new SQLUUID(getConnection());
				keyHelper.keyExists(serviceKey);

				validateParentPublisher(serviceKey);

				Description desc = null;
				// Each description list gets its own language set, cleared after the list, so one
				// language may recur across lists but not within one.
				Hashtable langs = new Hashtable();
				for (int n = 0; null != (desc = template.getDescription(n)); n++)
				{
				  assignLangAttr(desc, langs);
				}

				langs.clear();

				TModelInstanceDetails td = template.getTModelInstanceDetails();
				TModelInstanceInfo ti = null;
				if (null != td)
				{
					int tdSize = td.size();
					for (int i = 0; i < tdSize; i++)
					{
						ti = td.getTModelInstanceInfo(i);
						for (int j = 0; null != (desc = ti.getDescription(j));
							     j++)
						{
						  assignLangAttr(desc, langs);
						}

						langs.clear();

						InstanceDetails id = ti.getInstanceDetails();
						if (null != id)
						{
							for (int k = 0;
							     null != (desc = id.getDescription(k));
							     k++)
							{
							  assignLangAttr(desc, langs);
							}

							langs.clear();
							OverviewDoc od = id.getOverviewDoc();
							if (null != od)
							{
								for (int l = 0;
								     null != (desc = od.getDescription(l));
								     l++)
								{
								  assignLangAttr(desc, langs);
								}

								langs.clear();
							}
						}
					}
				}

				// A missing binding key is not an error here; the flag only decides whether the
				// old rows must be removed first.
				boolean bindingExists = true;
				try
				{
					// Delete the old binding with this key and reinsert.

					keyHelper.keyExists(template.getBindingKey());
				}
				catch (UDDIException uddie)
				{
                // The key doesn't exist. That's fine.
					bindingExists = false;
				}

				if (bindingExists)
				{
					deleteTemplate(template);
				}

				// Every row inserted for this template is stamped with the current time.
				Date dt = new Date();
				long time = dt.getTime();
				Timestamp ts = new Timestamp( time ) ;
				pst = getConnection().prepareStatement(INSERT_BT);
				pst.setString(1,serviceKey.getValue());
				pst.setString(2,bindingKey);
				pst.setTimestamp(3,ts);
				pst.setString(4,myAuthorizedName);
				pst.setString(5, "5");

				// Taken after the key write-back and language defaults, so the stored XML carries
				// both.
				String t = template.toXMLv2();

				pst.setString(6,t);
				pst.executeUpdate();
				pst.close();

				// The redirect target must exist, must not redirect itself, and must differ from
				// this binding ignoring case, so "uuid:AB" against "uuid:ab" is refused.
				HostingRedirector hr = template.getHostingRedirector();
				if (null != hr)
				{
					BindingKey redirectKey = hr.getBindingKey();
					if (null == redirectKey)
					{
						throw new UDDIException(UDDIError.EX_fatalError);
					}

					keyHelper = new SQLUUID(getConnection());
					keyHelper.keyExists(redirectKey);
					validateRedirectorNesting(redirectKey.getValue());
					if (redirectKey.getValue().equalsIgnoreCase(bindingKey))
					{
						throw new UDDIException(UDDIError.EX_CYCLE_WOULD_RESULT,
						                        new String[]
						                        {redirectKey.getValue()});
					}

					pst = getConnection().prepareStatement(INSERT_HR);
					// The binding key is lowercased only in this table.
					pst.setString(1,bindingKey.toLowerCase());
					pst.setString(2,redirectKey.getValue());
					pst.executeUpdate();
					pst.close();
				}

				td = template.getTModelInstanceDetails();
				ti = null;
				if (null != td)
				{
					for (int i = 0;
					     null != (ti = td.getTModelInstanceInfo(i));
					     i++)
					{
						// Each tModel instance is validated first, then gets three reference rows,
						// for the binding, its service and the service's business.
						AttrTModelKey tkey = ti.getTModelKey();
						validateTModelKey(tkey.getValue());
						pst = getConnection().prepareStatement(INSERT_BTTMR);
						pst.setString(1,bindingKey);
						pst.setString(2,tkey.getValue());
						pst.executeUpdate();
						pst.clearParameters();
						pst.close();

						pst = getConnection().prepareStatement(INSERT_BSTMR);
						pst.setString(1, serviceKey.getValue());
						pst.setString(2,bindingKey);
						pst.setString(3,tkey.getValue());
						pst.executeUpdate();
						pst.clearParameters();
						pst.close();
						ResultSet rset = null;
						String businessKey = null;
						String sKey = serviceKey.getValue();
						pst = getConnection().prepareStatement(QUERY_PARENT_BUSINESS_KEY);
						pst.setString(1,sKey);
						rset = pst.executeQuery();
						// With no matching service row businessKey stays null and is still bound
						// in the business reference insert.
						if ( false == rset.next() )
						{
							rset.close();
							pst.close();
						}
						else
						{
							businessKey = rset.getString("businessKey");
							rset.next();
						}
						rset.close();
						pst.close();
						pst = getConnection().prepareStatement(INSERT_BETMR);
						pst.setString(1,businessKey);
						pst.setString(2,bindingKey);
						pst.setString(3,tkey.getValue());
						pst.executeUpdate();
						pst.clearParameters();
						pst.close();
					}
				}

				pst = null;
				// The response is filled per template, right after that template's rows are
				// written.
				if (myResponse != null)
				{
					getBindingTemplate(template);
				}
			}
		}
		catch (UDDIException uddie)
		{
			// UDDI errors pass through unchanged after logging, while SQL errors are reported as
			// EX_fatalError.
			UDDIAudit.log(uddie);
			throw uddie;
		}
		catch (SQLException se)
		{
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}


	private void getBindingTemplate(BindingTemplate template)
	  throws UDDIException
	{
		// Reads the stored binding back by its resolved key and adds the first string
		// FillOutBindingTemplate places in the list to the response.
		FillOutBindingTemplate fo =
		    new FillOutBindingTemplate(getConnection());

		// better not be more than one of these
		ArrayList bindingArray = new ArrayList();
		ArrayList keyArray = new ArrayList();
		keyArray.add(template.getBindingKey().getValue());

		fo.execute(bindingArray,
		           keyArray);

		myResponse.addBindingTemplate((String) bindingArray.get(0));
	}

	private void executeUpdate(String updateSQL,
	                           String param)
	  throws SQLException
	{
		// Runs a statement that takes one string parameter and closes it afterwards.
		PreparedStatement pstmt = getConnection().prepareStatement(updateSQL);
		pstmt.setString(1,param);
		pstmt.executeUpdate();
		pstmt.close();
	}


	private void deleteTemplate(BindingTemplate template)
	  throws UDDIException
	{
		BindingKey bindingKey = template.getBindingKey();
		// Deletion goes through DeleteBindingQuery with the caller's name and the shared
		// connection, so it runs in the same session as the inserts.
		DeleteBindingQuery dbq =
		    new DeleteBindingQuery(bindingKey,
		                           myAuthorizedName,
		                           myConnection);
		dbq.doDelete();
	}

	private void assignLangAttr(Description desc,
	                            Hashtable langs)
	  throws UDDIException
	{
		// A missing xml:lang is added and an empty one is overwritten with the default; e.g. two
		// descriptions without lang under default "en" both become "en", and the second put finds
		// "en" already present and raises EX_languageError.
		if (null == desc.getXMLLang())
		{
			AttrXMLLang lang = desc.addXMLLang();
			lang.addText(getLanguage());
		}
		else
		{
			if (0 == desc.getXMLLang().getValue().length())
			{
				AttrXMLLang lang = desc.getXMLLang();
				lang.setValue(getLanguage());
			}
		}
		String lang = desc.getXMLLang().getValue();
		if (null != langs.put(lang,
		                      lang))
		{
			throw new UDDIException(UDDIError.EX_languageError);
		}
	}
}
