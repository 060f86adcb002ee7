/*
 * Answers a UDDI find-business inquiry against a relational registry over a JDBC connection that
 * the caller supplies. The constructor hands the request's find qualifiers to the inherited
 * FindQuery state and records the request version. execute then validates the qualifiers and
 * referenced keys and returns early on an empty request. Otherwise it runs one SQL statement built
 * by buildBusinessQuery to select matching business keys. Each selected business is filled in with
 * names, descriptions and service entries (with service names) through further per-key queries on
 * the same Statement, and the results are written into the supplied BusinessList.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrBusinessKey;
import com.hp.mw.uddi.request.common.AttrUseType;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.BusinessInfo;
import com.hp.mw.uddi.request.common.BusinessInfos;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.DiscoveryURL;
import com.hp.mw.uddi.request.common.DiscoveryURLs;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.ServiceInfo;
import com.hp.mw.uddi.request.common.ServiceInfos;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.request.response.BusinessList;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class FindBusinessQuery extends FindQuery {

	private FindBusiness request = null;
	private BusinessList response = null;
	private Connection con = null;
	/**
	 * Holds the default only until the constructor overwrites it with the request's version;
	 * execute compares it with "1.0" to choose how names are looked up.
	 */
	private String version = "2.0";
	
	/**
	 * Must run before execute: the qualifiers are handed to FindQuery here, before
	 * validateFindQualifiers and the query builders read them.
	 */
	public FindBusinessQuery (FindBusiness newRequest, BusinessList newResponse, Connection newConnection) {
		request = newRequest;
		response = newResponse;
		con = newConnection;

		setFindQualifiers(request.getFindQualifiers());
		version = request.getVersion();

	}

	public void execute() throws UDDIException {
		BusinessInfo businessInfo = null;
		ServiceInfo serviceInfo = null;
		Statement stmt = null;
		
		try {
			// Qualifiers and keys are checked before the empty-request shortcut, so an invalid
			// request fails even when it carries no search criteria.
			validateFindQualifiers("findBusiness");
			validateKeys();
			// With no criteria the response gets an empty businessInfos element and no SQL runs,
			// so truncation is never set on this path.
			if (true == isEmptyRequest()) {
				response.addBusinessInfos();
				return;
			}

			String query = null;
			ResultSet rset = null;
			// One Statement serves every query below; each ResultSet is closed before the
			// statement runs the next query.
			stmt = con.createStatement();
			query = buildBusinessQuery();
			
			// log query to the UDDI log
			UDDIAudit.log(query);
			
			rset = stmt.executeQuery(query);
	
			// Negative limits become 1, while zero and positive values are kept. The loop spends
			// one unit per business, and when a row arrives after the limit is spent it sets
			// truncated and stops reading. Example: maxRows 2 with three matching rows gives two
			// businessInfo entries and truncated=true.
			Integer mr = new Integer(request.getMaxRows().getValue());
			int maxRows = mr;
			maxRows = (-1 < maxRows ? maxRows : 1);
			BusinessInfos businessInfos = response.addBusinessInfos();
	
			int bSize = 0;
			while (rset.next()) {
				if (maxRows == 0) {
					response.setTruncated("true");
					break;
				}
	
				maxRows--;
				// Only the key is stored here; bSize records how many entries exist, so the passes
				// below can walk them by index after this result set is closed.
				businessInfo = (BusinessInfo)businessInfos.addElement("urn:uddi-org:api_v2","businessInfo");
				businessInfo.setAttribute("businessKey",rset.getString("businessKey"));
				bSize++;
			}
			
			rset.close();
			
			// For V1 requests the requested name is passed on to the name queries
			String requestedNameStr = null;
			if (version.equals("1.0"))
			{
				Name requestedName = request.getName(0);
				if (requestedName != null)
					requestedNameStr = requestedName.getValue();
			}
			
			// First pass: one name query per business, in the order the keys were returned, with
			// each row becoming a name element whose lang is the row's xmlLang; non-V1 requests
			// pass null as the requested name.
			for (int i=0; i<bSize;i++) {
				businessInfo = businessInfos.getBusinessInfo(i);
				AttrBusinessKey businessKey = businessInfo.getBusinessKey();
				String businessNameQuery = getAllNamesQuery(version, requestedNameStr,"BusinessEntityName", "BusinessEntityName.businessKey", businessKey.getValue());
								
				rset = stmt.executeQuery(businessNameQuery);
				Name name = null;
				while(rset.next()) {
					name = (Name)businessInfo.addElement("urn:uddi-org:api_v2","name");
					name.setLiteral(rset.getString("name"));
					name.setAttribute("lang",rset.getString("xmlLang"));
				}
				rset.close();
			}
			
			Description description = null;
			
			// Second pass: descriptions per business, ordered by description text as
			// getAllDescriptionsQuery specifies.
			for (int i=0; i<bSize;i++) {
				businessInfo = businessInfos.getBusinessInfo(i);
				String businessDescriptionQuery = getAllDescriptionsQuery(businessInfo.getBusinessKey().getValue());
				
				rset = stmt.executeQuery(businessDescriptionQuery);
				
				while (rset.next()) {
					description = (Description)businessInfo.addElement("urn:uddi-org:api_v2","description");
					description.setAttribute("lang",rset.getString("xmlLang"));
					description.setLiteral(rset.getString("description"));
				}
				
				rset.close();
			}
			
			// Third pass: every business gets a serviceInfos element even when it has no services;
			// the key list comes from getServiceKeysQuery, which narrows it by the category bag
			// when serviceSubset is set.
			for (int i=0; i<bSize; i++) {
				businessInfo = businessInfos.getBusinessInfo(i);
				String serviceKeyQuery = getServiceKeysQuery(businessInfo.getBusinessKey().getValue());
				rset = stmt.executeQuery(serviceKeyQuery);
				ServiceInfos serviceInfos = businessInfo.addServiceInfos();
				int sSize = 0;
				while(rset.next()) {
					serviceInfo = serviceInfos.addServiceInfo();
					serviceInfo.setAttribute("serviceKey",rset.getString("serviceKey"));
					serviceInfo.setAttribute("businessKey",businessInfo.getBusinessKey().getValue());
					
					sSize++;
				}
				
				rset.close();				

				// Service names are fetched only after the key result set is closed, because the
				// statement is reused; the null check stops early if fewer serviceInfo entries
				// exist than were counted.
				for (int j=0; j<sSize;j++) {
					serviceInfo = serviceInfos.getServiceInfo(j);
					if (null == serviceInfo) {
						break;
					}
					// Service names never receive the requested name, even for V1 requests.
					String serviceNameQuery = getAllNamesQuery(version, null,"BusinessServiceName","serviceKey", serviceInfo.getServiceKey().getValue());

					rset = stmt.executeQuery(serviceNameQuery);
					Name name = null;
					while(rset.next()) {
						name = serviceInfo.addName();
						name.setLiteral(rset.getString("name"));
						name.setAttribute("lang",rset.getString("xmlLang"));
					}
					
					rset.close();
				}
			}
			stmt.close();
		} catch (SQLException e) {
			// print the whole chain of SQL errors
			SQLException se = e;
			// The chain's messages go only to standard output; the caller sees a generic fatal
			// error, not the SQL cause.
			while(se != null) {
				System.out.println(se.getMessage());
				se = se.getNextException();
			}
			throw new UDDIException(UDDIError.EX_fatalError);
		} finally {
			// closing the statement also closes any open result set
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	/**
	 * Builds the SQL that selects matching business keys. SQLQuery calls follow a postfix order:
	 * tests are added first and the and() or or() that joins them comes after. So each block below
	 * adds its own condition, then calls and() to attach it to what came before. Blocks with no
	 * usable entries add nothing.
	 */
	public String buildBusinessQuery() throws UDDIException {
		SQLQuery businessQuery = new SQLQuery();
		String businessKeyValue = null;
		String connector = null;

		businessQuery.addSelect("be_alias.businessKey");
		businessQuery.addFrom("BusinessEntity be_alias,BusinessEntityName ben_alias");
		businessQuery.addEqualColumnTest("be_alias.businessKey","ben_alias.businessKey");
		// The join to BusinessEntityName supplies the name column that the default ORDER BY uses;
		// only rows with sortCode 0 are kept.
		businessQuery.addEqualStringTest("sortCode","0");
		businessQuery.and();

		SQLQuery nameQuery = null;

		if ((null != request.getName(0))) {
			nameQuery = new SQLQuery();
			setMatchStyle(nameQuery);
			nameQuery.addSelect("BusinessEntityName.businessKey");
			nameQuery.addFrom("BusinessEntityName");
			AttrXMLLang xmlLang = null;
			String xmlLangValue = null;
			String nameValue = null;
			Name name = null;			
			int numSet = 0;
			// Each name with a value adds a LIKE test on name, ANDed with a LIKE on xmlLang when a
			// language is given; from the second such name on, or() joins it to the earlier ones.
			// Example: n1 (lang en) and n2 (no lang) give (name LIKE n1 AND xmlLang LIKE en) OR
			// name LIKE n2.
			for (int i=0; null != (name = request.getName(i)); i++) {
				nameValue = name.getValue();
				xmlLang = name.getXMLLang();
				xmlLangValue = null;
				if (xmlLang != null) {
					xmlLangValue = xmlLang.getValue();
				}
				if (null != nameValue) {
					nameQuery.addLikeTest("name",nameValue);
					if (null != xmlLangValue) {
						nameQuery.addLikeTest("xmlLang",xmlLangValue);
						nameQuery.and();
					}
					if (numSet > 0) {
						nameQuery.or();
					}
					numSet++;
				}
			}
			// If no name had a value, the subquery is dropped rather than adding an IN test with
			// no conditions.
			if (numSet == 0) {
				nameQuery = null;
			}
		}
			
		if (nameQuery != null) {
			businessQuery.addInTest("be_alias.businessKey",nameQuery);
			businessQuery.and();
		}

		SQLQuery discoveryQuery = null;
		DiscoveryURLs discoveryURLs = request.getDiscoveryURLs();
		if (null != discoveryURLs) {
			discoveryQuery = new SQLQuery();
			DiscoveryURL discoveryURL = null;
			String urlValue = null;
			AttrUseType useType = null;	

			discoveryQuery.addSelect("DiscoveryURLs.businessKey");
			discoveryQuery.addFrom("DiscoveryURLs");
			int numSet = 0;
			// Discovery URLs match exactly on the URL, plus useType when it is non-empty; several
			// URLs are ORed the same way as names.
			for (int i = 0; null != (discoveryURL = discoveryURLs.getDiscoveryURL(i)); i++) {
				urlValue = discoveryURL.getLiteral();
				useType = discoveryURL.getUseType();
				if (null != urlValue) {
					discoveryQuery.addEqualStringTest("discoveryURL",urlValue);
					if (useType != null) {
						String value = useType.getValue();
						if (null != value && value.length() > 0) {
							discoveryQuery.addEqualStringTest("useType",useType.getValue());
							discoveryQuery.and();
						}
					}
					if (numSet > 0) {
						discoveryQuery.or();
					}
					numSet++;
				}
			}
			if (numSet == 0) {
				discoveryQuery = null;
			}
		}
			
		if (discoveryQuery != null) {
			businessQuery.addInTest("be_alias.businessKey",discoveryQuery);
			businessQuery.and();
		}

		IdentifierBag iBag = request.getIdentifierBag();
		if (null != iBag) {			
			Hashtable keyOrder = new Hashtable();
			String key = null;
			ArrayList keyedRefList = null;
			KeyedReference kRef = null;
			
			int num = 0;
			// Keyed references are grouped by tModelKey in request order; put is needed for a
			// newly created list and harmless for an existing one. Example: tModelKeys A, B, A
			// give {A: [r1, r3], B: [r2]} and num 3.
			for(int i = 0; null != (kRef = iBag.getKeyedReference(i)); i++) {
				key = kRef.getTModelKey().getValue();

				if (keyOrder.containsKey(key)) {
					keyedRefList = (ArrayList)keyOrder.get(key);
				}
				else {
					keyedRefList = new ArrayList();
				}
				keyedRefList.add(kRef);		
				keyOrder.put(key, keyedRefList);
				num++;
			}

			if (num > 0) {
				// Both connectors are AND when andAllKeys is set and OR otherwise, so by default
				// any matching identifier qualifies a business.
				keyedReferenceQuery(0,businessQuery,"be_alias.businessKey", "BusinessEntityIdentifiers.businessKey","BusinessEntityIdentifiers", keyOrder, (andAllKeys?" AND ":" OR "),(andAllKeys?" AND ":" OR "),"tModelKey","keyName","keyValue");				
				businessQuery.and();
			}
		}

		CategoryBag cBag = request.getCategoryBag();
		if (null != cBag) {			
			Hashtable keyOrder = new Hashtable();
			String key = null;
			ArrayList keyedRefList = null;
			KeyedReference kRef = null;
			
			int num = 0;
			for(int i = 0; null != (kRef = cBag.getKeyedReference(i)); i++) {
				key = kRef.getTModelKey().getValue();

				if (keyOrder.containsKey(key)) {
					keyedRefList = (ArrayList)keyOrder.get(key);
				}
				else {
					keyedRefList = new ArrayList();
				}
				keyedRefList.add(kRef);		
				keyOrder.put(key, keyedRefList);
				num++;
			}
			if (num > 0) {
				// With serviceSubset the business's own categories are skipped and only service
				// categories decide. The first connector depends only on orAllKeys, the second on
				// orLikeKeys or orAllKeys; with neither set, both are AND.
				if (!serviceSubset) {
					keyedReferenceQuery(1,businessQuery,"be_alias.businessKey", "BusinessEntityCategories.businessKey","BusinessEntityCategories", keyOrder, (orAllKeys?" OR ":" AND "),((orLikeKeys || orAllKeys)?" OR ":" AND "),"tModelKey","keyName","keyValue");				
				}			
				// Adds two IN subqueries over service categories, one from BusinessService and one
				// from BusinessEntityServicePrjection, both driven by the same grouped references.
				if (combineCategoryBags || serviceSubset) {
					SQLQuery bagServiceQuery = new SQLQuery();
					bagServiceQuery.addSelect("BusinessService.businessKey");
					bagServiceQuery.addFrom("BusinessService");
					keyedReferenceQuery(1,bagServiceQuery,"serviceKey", "serviceKey","BusinessServiceCategories", keyOrder, (orAllKeys?" OR ":" AND "),((orLikeKeys || orAllKeys)?" OR ":" AND "),"tModelKey","keyName","keyValue");				
					businessQuery.addInTest("be_alias.businessKey", bagServiceQuery);
					
					SQLQuery bagServiceProjectionQuery = new SQLQuery();
					bagServiceProjectionQuery.addSelect("BusinessEntityServicePrjection.businessKey");
					bagServiceProjectionQuery.addFrom("BusinessEntityServicePrjection");
					keyedReferenceQuery(1,bagServiceProjectionQuery,"serviceKey", "serviceKey","BusinessServiceCategories", keyOrder, (orAllKeys?" OR ":" AND "),((orLikeKeys || orAllKeys)?" OR ":" AND "),"tModelKey","keyName","keyValue");				
					businessQuery.addInTest("be_alias.businessKey", bagServiceProjectionQuery);

					// The first or() joins the two service subqueries; without serviceSubset the
					// second joins that pair to the business-category test. Example:
					// combineCategoryBags alone yields businessCats OR (services OR projections),
					// which and() then attaches.
					businessQuery.or();
					if (!serviceSubset) {
						businessQuery.or();
					}
				}			
				businessQuery.and();
			}
		}

		TModelBag tModelBag = request.getTModelBag();
		if (null != tModelBag) {
			int numSet = 0;
			TModelKey tMKey = null;
			// Each tModelKey gets its own IN subquery; from the second key on, it is joined to the
			// previous ones with OR under orAllKeys and AND otherwise. Example: keys k1 and k2
			// without orAllKeys require a business to reference both.
			for (int i = 0; (tMKey = tModelBag.getTModelKey(i)) != null; i++) {
				SQLQuery tModelBagQuery = new SQLQuery();				
				tModelBagQuery.addSelect("BusinessEntityTModelReference.businessKey");
				tModelBagQuery.addFrom("BusinessEntityTModelReference");
				tModelBagQuery.addEqualStringTest("tModelKey", tMKey.getValue());
				businessQuery.addInTest("be_alias.businessKey",tModelBagQuery);
				if (i > 0) {
					if (true == orAllKeys) {
						businessQuery.or();
					}
					else {
						businessQuery.and();
					}
				}
				numSet++;
			}
			// The trailing and() runs only when at least one key produced a subquery.
			if (numSet != 0) {
				businessQuery.and();
			}
		}
		
		boolean sortByName = buildOrderByName(businessQuery);
		boolean sortByDate = buildOrderByDate(businessQuery);
		
		// append to customer order by clause.  If user specified neither name nor date
		// sortable, we add "order by name asc, datestamp asc".  But if the user specifies
		// one of name or date sorting, then they have effectively said "no ordering" to
		// the other so we leave it off.
		if ((false == sortByName) && (false == sortByDate)) {
			businessQuery.addOrderBy("name","ASC");
			businessQuery.addOrderBy("datestamp","ASC");
		}

		return businessQuery.toString();
	}

	/**
	 * Checks the tModel, identifier and category bags against the registry in that order; the
	 * first failure is printed and rethrown unchanged, so later bags are not checked.
	 */
	private void validateKeys() throws UDDIException {
		try {
			validateTModelBag(con, request.getTModelBag());
			validateIdentifierBag(con, request.getIdentifierBag());
			validateCategoryBag(con, request.getCategoryBag());
		} catch (UDDIException ue) {
			ue.printStackTrace();
			throw ue;
		}
	}
	
	/**
	 * Rows supply the xmlLang and description columns that execute reads by name.
	 */
	private String getAllDescriptionsQuery(String keyValue) {
		SQLQuery query = new SQLQuery();

		query.addSelect("xmlLang");
		query.addSelect("description");
		query.addFrom("BusinessEntityDescription");
		query.addEqualStringTest("businessKey",keyValue);
		query.addOrderBy("description","ASC");

		return query.toString();
	}
	
	/**
	 * Builds the per-business service key query for execute's third pass. It is narrowed only
	 * under serviceSubset, regrouping the category bag by tModelKey as buildBusinessQuery does and
	 * using the same connector choices. The listed services are thus filtered by the same category
	 * rules.
	 */
	private String getServiceKeysQuery(String businessKey) throws UDDIException {

		SQLQuery query = new SQLQuery();

		query.addSelect("serviceKey");		
		query.addFrom("BusinessService");

		query.addEqualStringTest("businessKey",businessKey);
		if (serviceSubset) {
			CategoryBag cBag = request.getCategoryBag();
			if (null != cBag) {			
				Hashtable keyOrder = new Hashtable();
				String key = null;
				ArrayList keyedRefList = null;
				KeyedReference kRef = null;
			
				int num = 0;
				for(int i = 0; null != (kRef = cBag.getKeyedReference(i)); i++) {
					key = kRef.getTModelKey().getValue();

					if (keyOrder.containsKey(key)) {
						keyedRefList = (ArrayList)keyOrder.get(key);
					}
					else {
						keyedRefList = new ArrayList();
					}
					keyedRefList.add(kRef);		
					keyOrder.put(key, keyedRefList);
					num++;
				}
				if (num > 0) {
					keyedReferenceQuery(1,query,"serviceKey", "serviceKey","BusinessServiceCategories", keyOrder, (orAllKeys?" OR ":" AND "),((orLikeKeys || orAllKeys)?" OR ":" AND "),"tModelKey","keyName","keyValue");				
				}
			}		
		}

		return query.toString();

	}

	/**
	 * this method determines whether or not a findBusiness request is empty.
	 * this is done by determining if all the request data objects are null
	 * or contain no entries.<br><br>
	 *
	 * @return True if request is an empty request.  False if data structures
	 * are not empty.
	 */
	private boolean isEmptyRequest() {
	
		// Returns false as soon as any criterion has an entry; a bag that is present but holds no
		// entries counts as empty, like a missing one. Find qualifiers and maxRows play no part.
		boolean isIdEmpty = false;
		boolean isCatEmpty = false;
		boolean isNameEmpty = false;
		boolean isTBagEmpty = false;
		boolean isDiscoEmpty = false;
	
		IdentifierBag id = request.getIdentifierBag();
		CategoryBag cat = request.getCategoryBag();
		Name name =null;	
		DiscoveryURLs disco = request.getDiscoveryURLs();
		TModelBag tBag = request.getTModelBag();
	
		/* check iBag*/
		int idCount = 0;
		if (null != id) {
			for (int i = 0; null != (id.getKeyedReference(i)); i++) {
				idCount++;
			}
			if (idCount != 0) {
				return false;
			} else {
				isIdEmpty = true;
			}
		} else {
			isIdEmpty = true;
		}
	
		/* Check cBag*/
		int catCount = 0;
		if (null != cat) {
			for (int i = 0; null != (cat.getKeyedReference(i)); i++) {
				catCount++;
			}
			if (catCount != 0) {
				return false;
			} else {
				isCatEmpty = true;
			}
		} else {
			isCatEmpty = true;
		}
	
		/* Check names */
		int nameCount = 0;
		for (int i = 0; null != (name = request.getName(i)); i++) {
			if (null != name) {
				nameCount++;
			}
		}
		if (nameCount == 0) {
			isNameEmpty = true;	
		} else {
			return false;
		}
	
		/* Check Discovery URLS */
		if (true == isNameEmpty) {
			// Only reached when there are no names, because any name has already returned false
			// above.
			if (null != disco) {
				int discoCount = 0;
				for (int i = 0; null != (disco.getDiscoveryURL(i)); i++) {
					discoCount++;
				}
				if (discoCount != 0) {
					return false;
				} else {
					isDiscoEmpty = true;
				}
			} else {
				isDiscoEmpty = true;
			}
		}
	
		/* Check tMBag */
		if (null != tBag) {
			int tBagCount = 0;
			for (int i = 0; null != (tBag.getTModelKey(i)); i++) {
				tBagCount++;
			}
			if (tBagCount != 0) {
				return false;
			} else {
				isTBagEmpty = true;
			}
		} else {
			isTBagEmpty = true;
		}
	
		// Every path that reaches here has set all five flags, meaning the request has no
		// identifiers, categories, names, discovery URLs or tModel keys.
		if (isIdEmpty == true 
			&& isCatEmpty == true
			&& isNameEmpty == true 
			&& isTBagEmpty == true 
			&& isDiscoEmpty == true) {
			return true;
		} else {
			return false;
		}
	}
}
