package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Address;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.AttrUseType;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.BindingTemplates;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.BusinessServices;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.Contact;
import com.hp.mw.uddi.request.common.Contacts;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.DiscoveryURL;
import com.hp.mw.uddi.request.common.DiscoveryURLs;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class SaveBusinessQuery
{
	// The response object
	private BusinessDetail	myResponse    = null;
	// Current DB Connection
	private Connection		myConnection  = null;
	// Businesses to update/insert
	private ArrayList		myBusinesses  = null;
	
	// The authorized name of the user
	private String 			myAuthorizedName = null;
	// The language set by the request or the default
	private String 			myLanguage = null;
	
	// Constant SQL strings
	private static String INSERT_BE =
			new String("INSERT INTO BusinessEntity VALUES(?, ?, ?, ?, ?, ?)");
	private static String INSERT_BEN =
			new String("INSERT INTO BusinessEntityName VALUES(?, ?, ?, ?)");
	private static String INSERT_DURLS =
			new String("INSERT INTO DiscoveryURLs VALUES(?, ?, ?)");
	private static String INSERT_BEC =
			new String("INSERT INTO BusinessEntityCategories VALUES(?, ?, ?, ?)");
	private static String INSERT_BEI =
			new String("INSERT INTO BusinessEntityIdentifiers VALUES(?, ?, ?, ?)");
	private static String INSERT_BETMR;
	private static String INSERT_BED =
			new String("INSERT INTO BusinessEntityDescription VALUES(?, ?, ?)");
	private static String UPDATE_XML =
			new String("UPDATE BusinessEntity " +
					"SET businessEntityXML = ?  " +
					"WHERE BusinessEntity.businessKey = ? "
				);
	private static String QUERY_TMODEL_KEY =
		new String("SELECT isHidden FROM TModel WHERE tModelKey = ?");
	private static String QUERY_BUSINESS_KEY =
		new String("SELECT businessKey FROM BusinessEntity WHERE businessKey = ?");
	private static String SPROC_NEWID =
		new String("{call create_UUID( ? )}");
	
	private static final boolean VALIDATE_USER = false;	
	
	public SaveBusinessQuery(SaveBusiness request,
						BusinessDetail response,
						Connection conn) throws UDDIException		
	{
		myResponse    = response;
		BusinessEntity business = null;
		// Create the businesses array
		myBusinesses = new ArrayList();
		// Copy in the businesses from the save business request
		for( int i = 0;
				null != (business = request.getBusinessEntity(i));
				i++)
		{
			myBusinesses.add(business);
		}
		
		// Set the Authorized name
		setAuthorizedName(request.getAuthInfo().getAuthorizedName());
		// Set language from the request's auth info
		setLanguage(request.getAuthInfo().getLanguage());
		// Set the connection
		setConnection(conn);
	}
	
	private void setAuthorizedName(String authorizedName) throws UDDIException
	{
		
		// TODO: VERIFY THE AUTHORIZED NAME HERE
		// THROW AN EXCEPTION IF THE USER AUTH FAILS
		if( authorizedName != null && authorizedName.length() > 0)
		{
			myAuthorizedName = authorizedName;
		}
		else
		{
			throw new UDDIException(UDDIError.EX_unknownUser);
		}
		
	}
	public String getAuthorizedName()
	{
		return myAuthorizedName;
	}
	private void setLanguage(String lang)
	{
		// TODO MAKE A BETTER DEFAULT PREFERENCE PUNT
		if( null == lang || 0 == lang.length() )
		{
			myLanguage = "en";			
		}
		else
		{
			myLanguage = lang;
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
	public BusinessDetail getResponse()
	{
		return myResponse;
	}	

	public void doSave() throws UDDIException
	{

		// Used to track the current business key being processed
		String currentKey = null;
		// Current business being processed
		BusinessEntity business = null;
		
		// Get the number of businesses in the array list
		int len = myBusinesses.size();
		
		for( int i = 0; i < len; i++)
		{
			business = (BusinessEntity)(myBusinesses.get(i));
			// Set the current business key
			currentKey = 
				( null == business.getBusinessKey() )
				? "" 
				: business.getBusinessKey().getValue();
			
			// Pull out the bindingKeys
			deleteTemplates(business);
			// Pull services out 
			deleteServices(business);
			// If an update of an existing business occurs, delete it!
			if(0 < currentKey.length() )
			{
				deleteBusiness(business);
			}
			
		}
		
		doCascadeSave();		

	}
	public void doCascadeSave() throws UDDIException
	{
		
		SQLUUID uuid = new SQLUUID(getConnection());
		
		PreparedStatement pst = null;
		String currentKey = "";
		
		try
		{

			UDDIConfig conf = UDDIConfig.getInstance();
			String operName = conf.get("OPERATOR_NAME");
			
			boolean isNew = false;
			BusinessEntity business = null;
			int len = myBusinesses.size();
			for( int i = 0; i < len; i++)
			{
				business = (BusinessEntity)myBusinesses.get(i);
				business.addAuthorizedName().setValue(getAuthorizedName());
				business.addOperator().setValue(operName);
				
				// Adjust the business key
				if( null == business.getBusinessKey() ||
					0 == business.getBusinessKey().getValue().length() )
				{
					isNew = true;
					currentKey = "";
				}
				else
				{
					currentKey = business.getBusinessKey().getValue();
				}
				String newBusinessKey = uuid.selectUUID(currentKey,
								false);
				business.addBusinessKey().setValue(newBusinessKey);
			
				// Add the BusinessKey to each service that does not have one.
				BusinessServices services = business.getBusinessServices();
				BusinessService service = null;
				ArrayList alternate = new ArrayList();
				if( null != services)
				{
					for( int j = 0; 
						null != (service = services.getBusinessService(j));
						j++)
					{
						BusinessKey bkey = service.getBusinessKey();
						if(null == bkey ||
							null == bkey.getValue() ||
							0 == bkey.getValue().length() )
						{
							service.addBusinessKey().setValue(newBusinessKey);
						}
						alternate.add(service);						
					}
					// Delete all the services, they will be entered by a SaveServiceQuery
					business.clearBusinessServices();
				}
				
				// BUSINESS DUMP
					// set the date
					Date dt = new Date();
					long time  =  dt.getTime();
					Timestamp ts = new Timestamp(time);
					// Insert the business entity row
					pst = getConnection().prepareStatement(INSERT_BE);
					pst.setString(1, business.getBusinessKey().getValue());
					pst.setTimestamp(2, ts);
					pst.setString(3, getAuthorizedName());
					pst.setString(4, operName);
					pst.setString(5, "6");
					pst.setString(6, " ");
	
					pst.executeUpdate();
					pst.close();
				
				// NAME DUMP
					Name name = null;
					// Stash the assigned languages here
					HashSet langSet = new HashSet();
					pst = getConnection().prepareStatement(INSERT_BEN);
					for( int n = 0; null != (name = 
						business.getName(n));
						n++)
					{
						pst.setString(1, business.getBusinessKey().getValue());
						pst.setString(2, name.getLiteral());
						// assign the language
						String xmlLang = null;
						if( null != name.getXMLLang() )
						{
							xmlLang = name.addXMLLang().getValue();
						}
						else
						{
							xmlLang = getLanguage();
							name.addXMLLang().setValue(xmlLang);
						}
						if( null == xmlLang )
						{
							throw new UDDIException(UDDIError.EX_languageError);
						}
						if( langSet.contains(xmlLang))
						{
							throw new UDDIException(UDDIError.EX_languageError);					
						}
						langSet.add(xmlLang);
						pst.setString(3, xmlLang);
						pst.setString(4, Integer.toString(n)); // sort code
						pst.executeUpdate();
					}
					pst.close();
				
					// Reset the language set
					langSet.clear();			
				
				// CONTACT DUMP
					// Assign xml:lang to each local contact description
					// Ensure that the TModelKeys in an address exist
					Contacts contacts = business.getContacts();
					if( contacts != null )
					{
						// Contact
						Contact contact = null;
						// loop through the contacts
						for( int c = 0; null != (contact = 
							contacts.getContact(c));
						 	c++)
						{
							// loop through the descriptions for each contact
							Description cdesc = null;
							for( int d = 0; null != (cdesc = 
								contact.getDescription(d)); d++)
							{
								assignLangAttr(cdesc, langSet);
							}
							// reset the language set
							langSet.clear();
							// ensure that the TModelKeys in an address exist
							Address addr = null;
							// loop through the addresses
							for( int a = 0; null != (addr = contact.getAddress(a)); a++)
							{
								// check that each address tmodelkey exists
								TModelKey tkey = addr.getTModelKey();
								String tkeyValue=null;
								if( null != tkey && 
									null != tkey.getValue() &&
									0 != tkey.getValue().length() )
								{
									SQLUUID keyHelper = new SQLUUID(getConnection());
									keyHelper.keyExists(tkey);
								}
							}
						}
					}
			
				// CATEGORY_BAG DUMP
					CategoryBag cBag = business.getCategoryBag();
					KeyedReference kRef = null;
					if( null != cBag)
					{
						pst = getConnection().prepareStatement(INSERT_BEC);
						for( int n = 0; null != (kRef = 
							cBag.getKeyedReference(n));
							n++)
						{
							TModelKey tkey = kRef.getTModelKey();
							if( null == tkey || 
								null == tkey.getValue() ||
								0 == tkey.getValue().length() )
							{
								kRef.addTModelKey().setValue("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");
							}
							if( null != tkey && 
								null != tkey.getValue() &&
								0 != tkey.getValue().length() )
							{
								SQLUUID keyHelper = new SQLUUID(getConnection());
								keyHelper.keyExists(tkey);							
							}
							AttrKeyName kname = kRef.getKeyName();
							if( null == kname || null == kname.getValue() )
							{
								kRef.addKeyName().setValue("");
							}
							AttrKeyValue kval = kRef.getKeyValue();
							if( null ==	kval || null == kval.getValue() )
							{
								throw new UDDIException(
									UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING
									);
							}
							pst.setString(1, business.getBusinessKey().getValue());
							pst.setString(2, kRef.getTModelKey().getValue());
							pst.setString(3, kRef.getKeyName().getLiteral());
							pst.setString(4, kRef.getKeyValue().getLiteral());
							pst.executeUpdate();										
						}
						pst.close();
					}
				
				// IDENTIFIER_BAG DUMP
					IdentifierBag iBag = business.getIdentifierBag();
					if( null != iBag)
					{
						pst = getConnection().prepareStatement(INSERT_BEI);
						for( int n = 0; null != (kRef = 
							iBag.getKeyedReference(n));
							n++)
						{
							TModelKey tkey = kRef.getTModelKey();
							if( null == tkey || 
								null == tkey.getValue() ||
								0 == tkey.getValue().length() )
							{
								throw new UDDIException(
										UDDIError.EX_TMODEL_KEY_MISSING
										);
							}
							if( null != tkey && 
								null != tkey.getValue() &&
								0 != tkey.getValue().length() )
							{
								SQLUUID keyHelper = new SQLUUID(getConnection());
								keyHelper.keyExists(tkey);							
							}							
							AttrKeyName kname = kRef.getKeyName();
							if( null == kname || null == kname.getValue() )
							{
								kRef.addKeyName().setValue("");
							}
							AttrKeyValue kval = kRef.getKeyValue();
							if( null ==	kval || null == kval.getValue() )
							{
								throw new UDDIException(
										UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING
										);
							}
							pst.setString(1, business.getBusinessKey().getValue());
							pst.setString(2, kRef.getTModelKey().getValue());
							pst.setString(3, kRef.getKeyName().getLiteral());
							pst.setString(4, kRef.getKeyValue().getLiteral());
							pst.executeUpdate();										
						}
						pst.close();
					}
				
				// DISCOVERY_URL DUMP
					// Prepare the discovery url structure
					DiscoveryURLs urls = business.getDiscoveryURLs();
					DiscoveryURL url = null;
					if( null == urls )
					{
						urls = business.addDiscoveryURLs();
					}
					StringBuffer value = new StringBuffer(
											"http://uddi.registry.example/Scripts/SaISAPI.dll/SaServletEngine.class/discovery");
					value.append("?");
					value.append("businessKey=");
					value.append(newBusinessKey);
					// We should include reference to discovery service by default
					boolean needsURL = true;
					for(int u = 0; null != (url = 
						urls.getDiscoveryURL(u));
						u++)
					{
						AttrUseType ut = url.getUseType();
						if( null != ut && 
							ut.getValue().equals("businessEntity")
							&&
							url.getValue().equals(value.toString())
							)
						{
							// we already have a standard reference to the discovery service
							needsURL = false;
						}
					}

					if( needsURL )
					{
						// Assign the discoveryURL useType="businessEntity"
						DiscoveryURL newUrl = urls.addDiscoveryURL();
						newUrl.addText(value.toString());
						newUrl.addUseType().setValue("businessEntity");
					}
									
					if( null != urls)
					{
						pst = getConnection().prepareStatement(INSERT_DURLS);
						for(int n = 0;
							null != (url = urls.getDiscoveryURL(n));
							n++)
						{
							pst.setString(1, business.getBusinessKey().getValue());
							pst.setString(2, url.getLiteral());
							pst.setString(3, url.getUseType().getValue());
							pst.executeUpdate();
						}
						pst.close();
					}
					else
					{
						pst = getConnection().prepareStatement(INSERT_DURLS);
						pst.setString(1, business.getBusinessKey().getValue());
						pst.setString(2, "http://uddi.registry.example/Scripts/SaISAPI.dll/SaServletEngine.class/discovery");
						pst.setString(3,	"businessEntity");
						pst.executeUpdate();
						pst.close();						
					}
				
				// DESCRIPTION DUMP		
					Description desc = null;
					pst = getConnection().prepareStatement(INSERT_BED);
					for( int n = 0; null != (desc = 
						business.getDescription(n));
						n++)
					{
						pst.setString(1, business.getBusinessKey().getValue());
						String xmlLang = assignLangAttr(desc, langSet);
						pst.setString(2, xmlLang);
						String val = desc.getLiteral();
						val = null == val ? "" : val;
						pst.setString(3, val);
						pst.executeUpdate();
					}
					pst.close();
					langSet.clear();
				
				// UPDATE THE businessEntityXML
					pst = getConnection().prepareStatement(UPDATE_XML);
					String t = business.toXMLv2();
					pst.setString(1, t);
					pst.setString(2, business.getBusinessKey().getValue());
					pst.executeUpdate();
					pst.close();
							
				
				// SAVE THE SERVICES
					BusinessService btList[] = new BusinessService[alternate.size()];
					alternate.toArray(btList);
					SaveServiceQuery sbq = 
						new SaveServiceQuery(
								btList,
								getAuthorizedName(),
								getLanguage(),
								getConnection()
								);
					sbq.doCascadeSave();				
					
					// Add the saved business entity to the response if there is one
					if( null != myResponse )
					{
						getBusinessEntity(business);
					}					
			}
			
		}
		catch (UDDIException uddie)
		{
			throw uddie;
		}
		catch (SQLException se)
		{
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,	se.getMessage());	
		}
		catch (Throwable t) 
		{
			UDDIAudit.log(t);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,	t.getMessage());				
		}
		finally
		{
			if( null != pst )
			{
				try
				{
					pst.close();
				}
				catch (SQLException closeEx)
				{
					UDDIAudit.log(closeEx);
				}
			}
		}

	}

	private void deleteServices(BusinessEntity business) throws UDDIException
	{
		BusinessServices bts = business.getBusinessServices();
		if( null == bts)
		{
			// There is no further work to do
			return;
		}
		
		// List of the serviceKeys in arraylist of keys
		ArrayList tkeys = new ArrayList();
		BusinessService service = null;
		for( int i = 0;
		null != (service = bts.getBusinessService(i));
		i++)
		{
			ServiceKey serviceKey = service.getServiceKey();
			if( 0 < serviceKey.getValue().length() )
			{
				// Send a key to a helper object to make sure each key exists
				SQLUUID keyHelper = new SQLUUID(getConnection());
				keyHelper.keyExists(serviceKey);

				tkeys.add(serviceKey.getValue());
			}
		}
		if( 0 < tkeys.size() )
		{
			// Convert the tkey arraylist to a String array
			String atkeys[] = new String[tkeys.size()];
			tkeys.toArray(atkeys);
			// Delete the services
			DeleteServiceQuery dbq = 
						new DeleteServiceQuery(atkeys, myAuthorizedName, myConnection);
			dbq.doDelete();
			
		}
	}
	private void deleteTemplates(BusinessEntity business) throws UDDIException
	{
		BusinessServices bs = business.getBusinessServices();
		if( null == bs)
		{
			// There is no further work to do
			return;
		}
		
		// List of the bindingKeys in arraylist of keys
		ArrayList tkeys = new ArrayList();
		BusinessService service = null;
		for( int i = 0;
		null != (service = bs.getBusinessService(i));
		i++)
		{
			BindingTemplates bts = service.getBindingTemplates();
			if( null != bts)
			{
				BindingTemplate bt = null;
				for( int j=0;null != (bt = bts.getBindingTemplate(j));j++)
				{
					BindingKey bindingKey = bt.getBindingKey();
					if( 0 < bindingKey.getValue().length() )
					{
						// Send a key to a helper object to make sure each key exists
						SQLUUID keyHelper = new SQLUUID(getConnection());
						keyHelper.keyExists(bindingKey);

						tkeys.add(bindingKey.getValue());
					}
				}
			}
		
		}
		
		if( 0 < tkeys.size() )
		{
			// Convert the tkey arraylist to a String array
			String atkeys[] = new String[tkeys.size()];
			tkeys.toArray(atkeys);
			// Delete the binding templates
			DeleteBindingQuery dbq = 
						new DeleteBindingQuery(atkeys, myAuthorizedName, myConnection);
			dbq.doDelete();
			
		}
	}
	
	private void getBusinessEntity(BusinessEntity business)
		throws UDDIException
	{
		
		FillOutBusinessEntity fo = 
			new FillOutBusinessEntity(getConnection());
		ArrayList businessArray = new ArrayList();
		ArrayList keyArray = new ArrayList();
		keyArray.add(business.getBusinessKey().getValue());
		fo.execute(businessArray, keyArray);
		// businessArray should now have the BE requested
		// for the keyArray key.
		myResponse.addBusinessEntity((String)businessArray.get(0));
	}
	
	private void executeUpdate(String updateSQL, String param)
		throws SQLException
	{
		PreparedStatement pstmt = getConnection().prepareStatement(updateSQL);
		pstmt.setString(1,param);
		pstmt.executeUpdate();
		pstmt.close();		
	}
	private void deleteBusiness(BusinessEntity business) throws UDDIException
	{
			BusinessKey businessKey = business.getBusinessKey();
			DeleteBusinessQuery dbq = 
				new DeleteBusinessQuery(businessKey, myAuthorizedName, myConnection);
			dbq.doDelete();
	}
	private String assignLangAttr(Description desc, HashSet langs)
	throws	UDDIException
	{
		// Assign xml:lang to any description element in the list that
		// does not already have one.  Return the language if it is not
		// yet in the set, else throw an error
		if( null == desc.getXMLLang() ||
			null == desc.getXMLLang().getValue() ||
			0 == desc.getXMLLang().getValue().length() )
		{
			AttrXMLLang lang = desc.addXMLLang();
			lang.setValue(getLanguage());
		}
		String lang = desc.getXMLLang().getValue();
		if( null != lang && !langs.contains(lang) )
		{
			langs.add(lang);
			return lang;
		}
		throw new UDDIException(UDDIError.EX_languageError);
	}

}
