/*
 * Maps the database's case-sensitive table and column names to public string constants that SQL
 * text can be built from. Bare column names come first, then table names, then for each table the
 * qualified forms made by joining a table name, DOT and a column name, and last the short alias
 * names and the columns qualified by them. Sub-table names are joined with no separator, so
 * BUSINESS_ENTITY + IDENTIFIERS gives "BusinessEntityIdentifiers". Every constant is a
 * compile-time constant expression, so its value is inlined into the classes that read it; after
 * changing one, those classes must be recompiled.
 */
package com.hp.mw.uddi.dpi.sql;

/** This is a very thin layer for maping the (case) sensitive naming of database
 *  columns to static Strings. Any refinements in organising the tables and columns are
 *  captured within the Schema itself. Thus making life easier when the schema changes!
 */
public class Schema
{


	// These are the table and column entries used in the SQL statements
	public static final String DOT = ".";
	/**
	 * Bare column names. Many of them (businessKey, tModelKey, keyName, keyValue, xmlLang and
	 * others) are shared by several tables, so changing one here changes every qualified name
	 * built from it below.
	 */
	public static final String BUSINESS_KEY = "businessKey";
	public static final String DATE_STAMP = "datestamp";
	public static final String AUTHORIZED_NAME = "authorizedName";
	public static final String BUSINESS_ENTITY_XML = "businessEntityXML";
	public static final String OPERATOR = "operator";
	/**
	 * Kept in upper case, unlike the camel-case names around it; it is qualified only as
	 * "BusinessEntity.USN".
	 */
	public static final String USN = "USN";
	public static final String NAME = "name";
	public static final String XML_LANG = "xmlLang";
	/**
	 * IDENTIFIERS, REFERENCE, CATEGORIES, SERVICE_PROJECTION, DESCRIPTION_UPPER_CASE and
	 * HOSTING_REDIRECTOR are used only as suffixes joined to a parent table name to make a
	 * sub-table name; their leading capital keeps the result in camel case, as in "BusinessEntity"
	 * + "Categories".
	 */
	public static final String IDENTIFIERS = "Identifiers";
	public static final String TMODEL_KEY = "tModelKey";
	public static final String KEY_NAME = "keyName";
	public static final String KEY_VALUE = "keyValue";
	public static final String DISCOVERY_URL = "discoveryURL";
	public static final String USE_TYPE = "useType";
	public static final String REFERENCE = "Reference";
	public static final String BINDING_KEY = "bindingKey";
	public static final String CATEGORIES = "Categories";
	public static final String SERVICE_PROJECTION = "ServicePrjection";
	public static final String SERVICE_KEY = "serviceKey";
	/**
	 * These two differ only in case: the upper-case one forms the table
	 * "BusinessEntityDescription", the lower-case one its column, giving
	 * "BusinessEntityDescription.description".
	 */
	public static final String DESCRIPTION_UPPER_CASE = "Description";
	public static final String DESCRIPTION_LOWER_CASE = "description";
	public static final String BUSINESS_SERVICE_XML = "businessServiceXML";
	public static final String BINDING_TEMPLATE_XML = "bindingTemplateXML";
	public static final String HOSTING_REDIRECTOR = "HostRedirector";
	public static final String PARENT_BINDING_KEY = "parentBindingKey";
	public static final String ISHIDDEN = "isHidden";
	public static final String TMODEL_XML = "tModelXML";
	public static final String PARENT_TMODEL_KEY = "parentTModelKey";
	/**
	 * STATUS is qualified only for RelatedBusiness; SORT_CODE only for the two name tables,
	 * BusinessEntityName and BusinessServiceName.
	 */
	public static final String STATUS = "status";
	public static final String SORT_CODE = "sortCode";

	// These are the generic table names
	public static final String BUSINESS_ENTITY = "BusinessEntity";
	/**
	 * Table names, each joined with DOT and a column below, or used as the prefix of a sub-table
	 * name.
	 */
	public static final String BUSINESS_ENTITY_NAME = "BusinessEntityName";
	public static final String DISCOVERY_URLS = "DiscoveryURLs";
	public static final String BUSINESS_SERVICE = "BusinessService";
	public static final String BUSINESS_SERVICE_NAME = "BusinessServiceName";
	public static final String BINDING_TEMPLATE = "BindingTemplate";
	/**
	 * TMODEL is both the TModel table name and the middle piece of the three TModelReference table
	 * names, so changing it renames those tables too.
	 */
	public static final String TMODEL = "TModel";
	public static final String RELATED_BUSINESS = "RelatedBusiness";
	/**
	 * None of the ACCOUNT_* names is joined with a column anywhere in this class.
	 */
	public static final String ACCOUNT_INFO = "AccountInfo";
	public static final String ACCOUNT_AUTH_TOKEN = "AccountAuthToken";
	public static final String ACCOUNT_CONTACT_PERSON = "AccountContactPerson";
	public static final String ACCOUNT_CONTACT_ADDRESS = "AccountContactAddress";
	public static final String ACCOUNT_CONTACT_PHONE = "AccountContactTelephone";
	public static final String ACCOUNT_ENTITY_LIMITS = "AccountEntityLimits";
	public static final String ACCOUNT_PREFERENCES = "AccountPreferences";

	// BusinessEntity
	public static final String BUSINESS_ENTITY_BUSINESS_KEY = BUSINESS_ENTITY + DOT + BUSINESS_KEY;
	/**
	 * Each qualified constant is table + DOT + column; the line above yields
	 * "BusinessEntity.businessKey" and this one "BusinessEntity.datestamp".
	 */
	public static final String BUSINESS_ENTITY_DATE_STAMP = BUSINESS_ENTITY + DOT + DATE_STAMP;
	public static final String BUSINESS_ENTITY_AUTHORIZED_NAME = BUSINESS_ENTITY + DOT + AUTHORIZED_NAME;
	public static final String BUSINESS_ENTITY_BUSINESS_ENTITY_XML =
		BUSINESS_ENTITY + DOT + BUSINESS_ENTITY_XML;
	public static final String BUSINESS_ENTITY_OPERATOR = BUSINESS_ENTITY + DOT + OPERATOR;
	public static final String BUSINESS_ENTITY_USN = BUSINESS_ENTITY + DOT + USN;

	// BusinessEntityName
	public static final String BUSINESS_ENTITY_NAME_BUSINESS_KEY = BUSINESS_ENTITY_NAME + DOT + BUSINESS_KEY;
	/**
	 * The name column of the BusinessEntityName table, "BusinessEntityName.name", not to be
	 * confused with the table name BUSINESS_ENTITY_NAME itself.
	 */
	public static final String BUSINESS_ENTITY_NAME_NAME = BUSINESS_ENTITY_NAME + DOT + NAME;
	public static final String BUSINESS_ENTITY_NAME_XML_LANG = BUSINESS_ENTITY_NAME + DOT + XML_LANG;
	public static final String BUSINESS_ENTITY_NAME_SORT_CODE = BUSINESS_ENTITY_NAME + DOT + SORT_CODE;

				// DiscoveryURLs
	public static final String DISCOVERY_URLS_BUSINESS_KEY = DISCOVERY_URLS + DOT + BUSINESS_KEY;
	/**
	 * Yields "DiscoveryURLs.discoveryURL"; the table and column names differ only in the case of
	 * the first letter and the trailing "s".
	 */
	public static final String DISCOVERY_URLS_DISCOVERY_URL = DISCOVERY_URLS + DOT + DISCOVERY_URL;
	public static final String DISCOVERY_URLS_USE_TYPE = DISCOVERY_URLS + DOT + USE_TYPE;

	// BusinessEntity sub tables tables
	// BusinessEntityIdentifiers
	public static final String BUSINESS_ENTITY_IDENTIFIERS = BUSINESS_ENTITY + IDENTIFIERS;
	/**
	 * BUSINESS_ENTITY_IDENTIFIERS above has no DOT and is the table "BusinessEntityIdentifiers";
	 * this line qualifies its column as "BusinessEntityIdentifiers.businessKey".
	 */
	public static final String BUSINESS_ENTITY_IDENTIFIERS_BUSINESS_KEY = BUSINESS_ENTITY_IDENTIFIERS + DOT + BUSINESS_KEY;
	public static final String BUSINESS_ENTITY_IDENTIFIERS_TMODEL_KEY =
		BUSINESS_ENTITY_IDENTIFIERS + DOT + TMODEL_KEY;
	public static final String BUSINESS_ENTITY_IDENTIFIERS_KEY_NAME =
		BUSINESS_ENTITY_IDENTIFIERS + DOT + KEY_NAME;
	public static final String BUSINESS_ENTITY_IDENTIFIERS_KEY_VALUE =
		BUSINESS_ENTITY_IDENTIFIERS + DOT + KEY_VALUE;

	// BusinessEntityCategories
	public static final String BUSINESS_ENTITY_CATEGORIES = BUSINESS_ENTITY + CATEGORIES;
	/**
	 * The categories table has the same four columns as the identifiers table (businessKey,
	 * tModelKey, keyName, keyValue); only the table prefix differs.
	 */
	public static final String BUSINESS_ENTITY_CATEGORIES_BUSINESS_KEY = BUSINESS_ENTITY_CATEGORIES + DOT + BUSINESS_KEY;
	public static final String BUSINESS_ENTITY_CATEGORIES_TMODEL_KEY =
		BUSINESS_ENTITY_CATEGORIES + DOT + TMODEL_KEY;
	public static final String BUSINESS_ENTITY_CATEGORIES_KEY_NAME =
		BUSINESS_ENTITY_CATEGORIES + DOT + KEY_NAME;
	public static final String BUSINESS_ENTITY_CATEGORIES_KEY_VALUE =
		BUSINESS_ENTITY_CATEGORIES + DOT + KEY_VALUE;

	// BusinessEntityTModelReference
	public static final String BUSINESS_ENTITY_TMODEL_REFERENCE =
		BUSINESS_ENTITY + TMODEL + REFERENCE;
	/**
	 * The table name is made from three pieces, BUSINESS_ENTITY + TMODEL + REFERENCE, giving
	 * "BusinessEntityTModelReference.businessKey" here.
	 */
	public static final String BUSINESS_ENTITY_TMODEL_REFERENCE_BUSINESS_KEY =
											BUSINESS_ENTITY_TMODEL_REFERENCE + DOT + BUSINESS_KEY;
	public static final String BUSINESS_ENTITY_TMODEL_REFERENCE_BINDING_KEY =
											BUSINESS_ENTITY_TMODEL_REFERENCE + DOT + BINDING_KEY;
	public static final String BUSINESS_ENTITY_TMODEL_REFERENCE_TMODEL_KEY =
											BUSINESS_ENTITY_TMODEL_REFERENCE + DOT + TMODEL_KEY;

	// BusinessEntityServicePrjection
	public static final String BUSINESS_ENTITY_SERVICE_PROJECTION =
		BUSINESS_ENTITY + SERVICE_PROJECTION;
	/**
	 * Yields "BusinessEntityServicePrjection.businessKey", spelled exactly as SERVICE_PROJECTION
	 * holds it.
	 */
	public static final String BUSINESS_ENTITY_SERVICE_PROJECTION_BUSINESS_KEY =
		BUSINESS_ENTITY_SERVICE_PROJECTION + DOT + BUSINESS_KEY;
	public static final String BUSINESS_ENTITY_SERVICE_PROJECTION_SERVICE_KEY =
		BUSINESS_ENTITY_SERVICE_PROJECTION + DOT + SERVICE_KEY;


				// BusinessEntityDescription
	public static final String BUSINESS_ENTITY_DESCRIPTION =
												BUSINESS_ENTITY + DESCRIPTION_UPPER_CASE;
	/**
	 * Yields "BusinessEntityDescription.businessKey".
	 */
	public static final String BUSINESS_ENTITY_DESCRIPTION_BUSINESS_KEY =
												BUSINESS_ENTITY_DESCRIPTION+ DOT + BUSINESS_KEY;
	public static final String BUSINESS_ENTITY_DESCRIPTION_XML_LANG =
												BUSINESS_ENTITY_DESCRIPTION + DOT + XML_LANG;
	public static final String BUSINESS_ENTITY_DESCRIPTION_DESCRIPTION =
												BUSINESS_ENTITY_DESCRIPTION + DOT + DESCRIPTION_LOWER_CASE;

	// BusinessService
	public static final String BUSINESS_SERVICE_BUSINESS_KEY = BUSINESS_SERVICE + DOT + BUSINESS_KEY;
	/**
	 * BusinessService carries both businessKey and serviceKey, while its sub-tables below carry
	 * serviceKey in place of businessKey.
	 */
	public static final String BUSINESS_SERVICE_SERVICE_KEY = BUSINESS_SERVICE + DOT + SERVICE_KEY;
	public static final String BUSINESS_SERVICE_DATE_STAMP = BUSINESS_SERVICE + DOT + DATE_STAMP;
	public static final String BUSINESS_SERVICE_AUTHORIZED_NAME =
		BUSINESS_SERVICE + DOT + AUTHORIZED_NAME;
	public static final String BUSINESS_SERVICE_BUSINESS_SERVICE_XML =
		BUSINESS_SERVICE + DOT + BUSINESS_SERVICE_XML;

				// BusinessServiceName
	public static final String BUSINESS_SERVICE_NAME_SERVICE_KEY = BUSINESS_SERVICE_NAME + DOT + SERVICE_KEY;
	public static final String BUSINESS_SERVICE_NAME_NAME = BUSINESS_SERVICE_NAME + DOT + NAME;
	public static final String BUSINESS_SERVICE_NAME_XML_LANG = BUSINESS_SERVICE_NAME + DOT + XML_LANG;
	public static final String BUSINESS_SERVICE_NAME_SORT_CODE = BUSINESS_SERVICE_NAME + DOT + SORT_CODE;

	// BusinessServiceCategories
	public static final String BUSINESS_SERVICE_CATEGORIES = BUSINESS_SERVICE + CATEGORIES;
	public static final String BUSINESS_SERVICE_CATEGORIES_SERVICE_KEY = BUSINESS_SERVICE_CATEGORIES + DOT + SERVICE_KEY;
	public static final String BUSINESS_SERVICE_CATEGORIES_TMODEL_KEY =
		BUSINESS_SERVICE_CATEGORIES + DOT + TMODEL_KEY;
	public static final String BUSINESS_SERVICE_CATEGORIES_KEY_NAME =
		BUSINESS_SERVICE_CATEGORIES + DOT + KEY_NAME;
	public static final String BUSINESS_SERVICE_CATEGORIES_KEY_VALUE =
		BUSINESS_SERVICE_CATEGORIES + DOT + KEY_VALUE;

	// BusinessServiceTModelReference
	public static final String BUSINESS_SERVICE_TMODEL_REFERENCE =
		BUSINESS_SERVICE + TMODEL + REFERENCE;
	/**
	 * Built like the entity reference table, giving "BusinessServiceTModelReference.serviceKey".
	 */
	public static final String BUSINESS_SERVICE_TMODEL_REFERENCE_SERVICE_KEY =
											BUSINESS_SERVICE_TMODEL_REFERENCE + DOT + SERVICE_KEY;
	public static final String BUSINESS_SERVICE_TMODEL_REFERENCE_BINDING_KEY =
											BUSINESS_SERVICE_TMODEL_REFERENCE + DOT + BINDING_KEY;
	public static final String BUSINESS_SERVICE_TMODEL_REFERENCE_TMODEL_KEY =
											BUSINESS_SERVICE_TMODEL_REFERENCE + DOT + TMODEL_KEY;

								// BindingTemplate
	public static final String BINDING_TEMPLATE_SERVICE_KEY = BINDING_TEMPLATE + DOT + SERVICE_KEY;
	/**
	 * BindingTemplate carries serviceKey and bindingKey; its sub-tables below use parentBindingKey
	 * instead.
	 */
	public static final String BINDING_TEMPLATE_BINDING_KEY = BINDING_TEMPLATE + DOT + BINDING_KEY;
	public static final String BINDING_TEMPLATE_DATE_STAMP = BINDING_TEMPLATE + DOT + DATE_STAMP;
	public static final String BINDING_TEMPLATE_AUTHORIZED_NAME = BINDING_TEMPLATE + DOT + AUTHORIZED_NAME;
	public static final String BINDING_TEMPLATE_BINDING_TEMPLATE_XML =
		BINDING_TEMPLATE + DOT + BINDING_TEMPLATE_XML;


	// BindingTemplateHostRedirector
	public static final String BINDING_TEMPLATE_HOSTING_REDIRECTOR =
										BINDING_TEMPLATE + HOSTING_REDIRECTOR;
	/**
	 * Yields "BindingTemplateHostRedirector.parentBindingKey"; this table has both
	 * parentBindingKey and bindingKey columns.
	 */
	public static final String BINDING_TEMPLATE_HOSTING_REDIRECTOR_PARENT_BINDING_KEY =
										BINDING_TEMPLATE_HOSTING_REDIRECTOR + DOT + PARENT_BINDING_KEY;
	public static final String BINDING_TEMPLATE_HOSTING_REDIRECTOR_BINDING_KEY =
										BINDING_TEMPLATE_HOSTING_REDIRECTOR + DOT + BINDING_KEY;

	// BindingTemplateTModelReference
	public static final String BINDING_TEMPLATE_TMODEL_REFERENCE =
		BINDING_TEMPLATE + TMODEL + REFERENCE;
	/**
	 * Unlike the entity and service reference tables, this one has no bindingKey constant, only
	 * parentBindingKey and tModelKey.
	 */
	public static final String BINDING_TEMPLATE_TMODEL_REFERENCE_PARENT_BINDING_KEY =
											BINDING_TEMPLATE_TMODEL_REFERENCE + DOT + PARENT_BINDING_KEY;
	public static final String BINDING_TEMPLATE_TMODEL_REFERENCE_TMODEL_KEY =
											BINDING_TEMPLATE_TMODEL_REFERENCE + DOT + TMODEL_KEY;

	// TModel
	public static final String TMODEL_TMODEL_KEY = TMODEL + DOT + TMODEL_KEY;
	/**
	 * TModel keeps name and isHidden as columns of its own table; the entity and service names
	 * live in separate name tables instead.
	 */
	public static final String TMODEL_NAME = TMODEL + DOT + NAME;
	public static final String TMODEL_DATE_STAMP = TMODEL + DOT + DATE_STAMP;
	public static final String TMODEL_AUTHORIZED_NAME = TMODEL + DOT + AUTHORIZED_NAME;
	public static final String TMODEL_ISHIDDEN = TMODEL + DOT + ISHIDDEN;
	public static final String TMODEL_TMODEL_XML = TMODEL + DOT + TMODEL_XML;

	// TModel sub tables
	// TModelIdentifiers
	public static final String TMODEL_IDENTIFIERS = TMODEL + IDENTIFIERS;
	/**
	 * TModel sub-tables carry parentTModelKey as well as tModelKey, so a query must use the right
	 * one of the two.
	 */
	public static final String TMODEL_IDENTIFIERS_PARENT_TMODEL_KEY = TMODEL_IDENTIFIERS + DOT + PARENT_TMODEL_KEY;
	public static final String TMODEL_IDENTIFIERS_TMODEL_KEY = TMODEL_IDENTIFIERS + DOT + TMODEL_KEY;
	public static final String TMODEL_IDENTIFIERS_KEY_NAME = TMODEL_IDENTIFIERS + DOT + KEY_NAME;
	public static final String TMODEL_IDENTIFIERS_KEY_VALUE = TMODEL_IDENTIFIERS + DOT + KEY_VALUE;

	// TModelCategories
	public static final String TMODEL_CATEGORIES = TMODEL +  CATEGORIES;
	public static final String TMODEL_CATEGORIES_PARENT_TMODEL_KEY =
		TMODEL_CATEGORIES + DOT + PARENT_TMODEL_KEY;
	public static final String TMODEL_CATEGORIES_TMODEL_KEY =
		TMODEL_CATEGORIES + DOT + TMODEL_KEY;
	public static final String TMODEL_CATEGORIES_KEY_NAME =
		TMODEL_CATEGORIES + DOT + KEY_NAME;
	public static final String TMODEL_CATEGORIES_KEY_VALUE =
		TMODEL_CATEGORIES + DOT + KEY_VALUE;

	// RelatedBusiness
	public static final String FROM_BUSINESS_KEY = "fromKey";
	/**
	 * RelatedBusiness uses its own from/to column names ("fromKey", "toAuthName", "fromDatestamp"
	 * and so on) instead of the shared businessKey, authorizedName and datestamp.
	 */
	public static final String TO_BUSINESS_KEY = "toKey";
	public static final String FROM_DATE_STAMP = "fromDatestamp";
	public static final String TO_DATE_STAMP = "toDatestamp";
	public static final String FROM_AUTHORIZED_NAME = "fromAuthName";
	public static final String TO_AUTHORIZED_NAME = "toAuthName";


	/**
	 * This line and the next repeat "fromKey" and "toKey" as literals rather than using
	 * FROM_BUSINESS_KEY and TO_BUSINESS_KEY, so a rename must change both places.
	 */
	public static final String RELATED_BUSINESS_FROM_BUSINESS_KEY = RELATED_BUSINESS + DOT + "fromKey";
	public static final String RELATED_BUSINESS_TO_BUSINESS_KEY = RELATED_BUSINESS + DOT + "toKey";
	public static final String RELATED_BUSINESS_TMODEL_KEY = RELATED_BUSINESS + DOT + TMODEL_KEY;
	public static final String RELATED_BUSINESS_KEY_NAME = RELATED_BUSINESS + DOT + KEY_NAME;
	public static final String RELATED_BUSINESS_KEY_VALUE = RELATED_BUSINESS + DOT + KEY_VALUE;
	/**
	 * SetPubAssertQuery compares this column with values such as "status:complete" and
	 * "status:toKey_incomplete".
	 */
	public static final String RELATED_BUSINESS_STATUS = RELATED_BUSINESS + DOT + STATUS;
	public static final String RELATED_BUSINESS_FROM_AUTHORIZED_NAME = RELATED_BUSINESS + DOT + FROM_AUTHORIZED_NAME;
	public static final String RELATED_BUSINESS_TO_AUTHORIZED_NAME = RELATED_BUSINESS + DOT + TO_AUTHORIZED_NAME;
	public static final String RELATED_BUSINESS_FROM_DATE_STAMP = RELATED_BUSINESS + DOT + FROM_DATE_STAMP;
	public static final String RELATED_BUSINESS_TO_DATE_STAMP = RELATED_BUSINESS + DOT + TO_DATE_STAMP;

	// Aliases (and aliased tables)
	public static final String BUSINESS_ENTITY_ALIAS = "be_alias";
	/**
	 * Alias names are joined with a literal "." rather than DOT, so changing DOT would leave them
	 * unchanged.
	 */
	public static final String BUSINESS_ENTITY_NAME_ALIAS = "ben_alias";
	public static final String BUSINESS_SERVICE_ALIAS = "bs_alias";
	public static final String BUSINESS_SERVICE_NAME_ALIAS = "bsn_alias";
	/**
	 * For example "be_alias.businessKey" and, below, "bs_alias.serviceKey".
	 */
	public static final String BE_BUSINESS_KEY_ALIAS = BUSINESS_ENTITY_ALIAS + "." + BUSINESS_KEY;
	public static final String BEN_BUSINESS_KEY_ALIAS = BUSINESS_ENTITY_NAME_ALIAS + "." + BUSINESS_KEY;
	public static final String BS_SERVICE_KEY_ALIAS = BUSINESS_SERVICE_ALIAS + "." + SERVICE_KEY;
	public static final String BSN_SERVICE_KEY_ALIAS = BUSINESS_SERVICE_NAME_ALIAS + "." + SERVICE_KEY;
	/**
	 * Short aliases for TModel, TModelCategories and TModelIdentifiers, used by the pairs and
	 * qualified columns below.
	 */
	public static final String TM_ALIAS = "tm_alias";
	public static final String TC_ALIAS = "tcat";
	public static final String TI_ALIAS = "tiden";
	public static final String TMODEL_KEY_ALIAS =  TM_ALIAS + "." + TMODEL_KEY;
	public static final String NAME_ALIAS = TM_ALIAS + "." + NAME;
	/**
	 * These three give "table alias" text with a space, such as "TModel tm_alias" and
	 * "TModelIdentifiers tiden", the form a FROM clause uses to bring in an alias; TMODEL_ALIAS
	 * repeats "TModel" literally rather than using TMODEL.
	 */
	public static final String TMODEL_ALIAS = "TModel " + TM_ALIAS;
	public static final String TMODEL_IDENTIFIERS_ALIAS  = TMODEL_IDENTIFIERS + " " + TI_ALIAS;
	public static final String TMODEL_CATEGORIES_ALIAS  =  TMODEL_CATEGORIES + " " + TC_ALIAS;
	/**
	 * Columns qualified by an alias, such as "tiden.parentTModelKey" and "tcat.parentTModelKey";
	 * they only resolve in SQL whose FROM clause uses the matching *_ALIAS entry.
	 */
	public static final String ID_PARENT_TMODEL_KEY = TI_ALIAS + "." + PARENT_TMODEL_KEY;
	public static final String CAT_PARENT_TMODEL_KEY = TC_ALIAS + "." + PARENT_TMODEL_KEY;
	public static final String ID_T_KEY = TI_ALIAS + "." + TMODEL_KEY;
	public static final String ID_T_KEY_NAME = TI_ALIAS + "." + KEY_NAME;
	public static final String ID_T_KEY_VALUE = TI_ALIAS + "." + KEY_VALUE;
	public static final String CAT_T_KEY = TC_ALIAS + "." + TMODEL_KEY;
	public static final String CAT_T_KEY_NAME = TC_ALIAS + "." + KEY_NAME;
	public static final String CAT_T_KEY_VALUE = TC_ALIAS + "." + KEY_VALUE;

	/**
	 * Closes the result set and then the statement, either of which may be null. A failure to
	 * close is ignored.
	 */
	protected static void closeResources(java.sql.ResultSet rset, java.sql.Statement stmt)
	{
		// Each close has its own try, so a failure on the result set still lets the statement be
		// closed; the result set is closed first since it was produced by the statement.
		try { if (null != rset) rset.close(); } catch (java.sql.SQLException e) {}
		try { if (null != stmt) stmt.close(); } catch (java.sql.SQLException e) {}
	}

}
