/*
 * Compile-time constants shared by the request classes: minimum and maximum character lengths for
 * UDDI message elements and registrar account fields, default caps on entity counts, allowed name
 * counts per API version, a message size cap, namespace URIs, generic version strings, status
 * strings and marker strings. UDDIRequest reads MAX_MAXROWS_VALUE for the default maxRows it sets
 * on every new request. It also pairs the namespace and generic constants when it checks a
 * request's API version. All fields are static final primitives or string literals, so Java
 * inlines them into the classes that use them, and those classes must be recompiled after any
 * value here changes.
 */
package com.hp.mw.uddi.request.common;

/**
 * Define limits and constants of uddi message elements.
 *
 */
public class UDDILimits {

  /**
   * Most limits come as a MIN_/MAX_ pair bounding one element's text length. A MIN of 0 allows an
   * empty value; pairs such as the credential, user id and password ones start above 0.
   */
  public static final int MIN_ACCESS_POINT_LENGTH = 0;
  public static final int MAX_ACCESS_POINT_LENGTH = 255;
  public static final int MIN_ADDRESS_LINE_LENGTH = 0;
  public static final int MAX_ADDRESS_LINE_LENGTH = 80;
  public static final int MIN_AUTHORIZED_NAME_LENGTH = 0;
  public static final int MAX_AUTHORIZED_NAME_LENGTH = 255;
  public static final int MIN_AUTH_INFO_LENGTH = 0;
  public static final int MAX_AUTH_INFO_LENGTH = 4096;
  public static final int MIN_BINDING_KEY_LENGTH = 0;
  public static final int MAX_BINDING_KEY_LENGTH = 36;
  public static final int MIN_BUSINESS_KEY_LENGTH = 0;
  public static final int MAX_BUSINESS_KEY_LENGTH = 36;
  public static final int MAX_COMPLETION_STATUS_LENGTH = 0;
  public static final int MIN_COMPLETION_STATUS_LENGTH = 0;
  public static final int MIN_CRED_LENGTH = 8;
  public static final int MAX_CRED_LENGTH = 20;
  public static final int MIN_DESCRIPTION_LENGTH = 0;
  public static final int MAX_DESCRIPTION_LENGTH = 255;
  public static final int MIN_DISCOVERY_URL_LENGTH = 0;
  public static final int MAX_DISCOVERY_URL_LENGTH = 255;
  public static final int MIN_EMAIL_LENGTH = 0;
  public static final int MAX_EMAIL_LENGTH = 255;
  public static final int MIN_ERRCODE_LENGTH = 0;
  public static final int MAX_ERRCODE_LENGTH = 0;
  public static final int MIN_ERRINFO_LENGTH = 0;
  public static final int MAX_ERRINFO_LENGTH = 0;
  public static final int MIN_ERRNO_LENGTH = 0;
  public static final int MAX_ERRNO_LENGTH = 0;
  public static final int MIN_FIND_QUALIFIER_LENGTH = 0;
  public static final int MAX_FIND_QUALIFIER_LENGTH = 0;
  public static final int MIN_FROM_KEY_LENGTH = 0;
  /**
   * The from/to key maxima are 41, while the plain binding, business and service key maxima just
   * above are 36; the two are separate limits and need not match.
   */
  public static final int MAX_FROM_KEY_LENGTH = 41;
  public static final int MAX_GENERIC_LENGTH = 0;
  public static final int MIN_GENERIC_LENGTH = 0;
  public static final int MIN_INSTANCE_PARMS_LENGTH = 0;
  public static final int MAX_INSTANCE_PARMS_LENGTH = 255;
  public static final int MIN_KEY_NAME_LENGTH = 0;
  public static final int MAX_KEY_NAME_LENGTH = 255;
  public static final int MIN_KEY_TYPE_LENGTH = 0;
  public static final int MAX_KEY_TYPE_LENGTH = 16;
  public static final int MIN_KEY_VALUE_LENGTH = 0;
  public static final int MAX_KEY_VALUE_LENGTH = 255;
  public static final int MIN_MAXROWS_LENGTH = 0;
  /**
   * Keep these two limits in step. UDDIRequest's constructor sets the default maxRows to
   * String.valueOf(99) = "99", which is two characters and matches MAX_MAXROWS_LENGTH. If
   * AttrMaxRows rejects that value, the constructor only writes an audit log entry and does not
   * throw.
   */
  public static final int MAX_MAXROWS_LENGTH = 2;
  public static final int MAX_MAXROWS_VALUE = 99;
  public static final int MIN_NAME_LENGTH = 0;
  public static final int MAX_NAME_LENGTH = 255;
  public static final int MIN_OPERATOR_LENGTH = 0;
  public static final int MAX_OPERATOR_LENGTH = 255;
  public static final int MIN_OVERVIEW_URL_LENGTH = 0;
  public static final int MAX_OVERVIEW_URL_LENGTH = 255;
  public static final int MIN_PERSON_NAME_LENGTH = 0;
  public static final int MAX_PERSON_NAME_LENGTH = 255;
  public static final int MIN_PHONE_LENGTH = 0;
  public static final int MAX_PHONE_LENGTH = 50;
  public static final int MIN_SERVICE_KEY_LENGTH = 0;
  public static final int MAX_SERVICE_KEY_LENGTH = 36;
  public static final int MIN_SORT_CODE_LENGTH = 0;
  public static final int MAX_SORT_CODE_LENGTH = 10;
  public static final int MIN_TMODEL_KEY_LENGTH = 0;
  public static final int MAX_TMODEL_KEY_LENGTH = 255;
  public static final int MIN_TO_KEY_LENGTH = 0;
  public static final int MAX_TO_KEY_LENGTH = 41;
  public static final int MIN_TRUNCATED_LENGTH = 0;
  public static final int MAX_TRUNCATED_LENGTH = 0;
  public static final int MIN_UPLOAD_REGISTER_LENGTH = 0;
  public static final int MAX_UPLOAD_REGISTER_LENGTH = 255;
  public static final int MIN_URL_TYPE_LENGTH = 0;
  public static final int MAX_URL_TYPE_LENGTH = 16;
  public static final int MIN_USER_ID_LENGTH = 6;
  public static final int MAX_USER_ID_LENGTH = 20;
  public static final int MIN_PASSWORD_LENGTH = 6;
  public static final int MAX_PASSWORD_LENGTH = 20;
  public static final int MIN_USE_TYPE_LENGTH = 0;
  public static final int MAX_USE_TYPE_LENGTH = 255;
  public static final int MIN_OPERATER_NODE_ID_LENGTH = 0;
  public static final int MAX_OPERATER_NODE_ID_LENGTH = 36;  
  
  /**
   * These are counts, not character lengths: default maximum numbers of business entities,
   * services, binding templates, publisher assertions and tModels.
   */
  public static final int MAX_DEFAULT_BUSINESS_ENTITIES = 1;
  public static final int MAX_DEFAULT_BUSINESS_SERVICES = 4;
  public static final int MAX_DEFAULT_BINDING_TEMPLATES = 2;
  public static final int MAX_DEFAULT_PUBLISHER_ASSERTIONS = 10;
  public static final int MAX_DEFAULT_TMODELS = 100;

  /**
   * In the contact and account limits below, a MIN of 1 marks a field that may not be empty, for
   * example first name, last name, street, city or company name. A MIN of 0 leaves the field
   * optional.
   */
  public static final int MIN_CONTACT_PERSON_SALUTATION_LENGTH = 0;
  public static final int MAX_CONTACT_PERSON_SALUTATION_LENGTH = 255;
  public static final int MIN_CONTACT_PERSON_FIRSTNAME_LENGTH = 1;
  public static final int MAX_CONTACT_PERSON_FIRSTNAME_LENGTH = 255;
  public static final int MIN_CONTACT_PERSON_MIDDLENAME_LENGTH = 0;
  public static final int MAX_CONTACT_PERSON_MIDDLENAME_LENGTH = 255;
  public static final int MIN_CONTACT_PERSON_LASTNAME_LENGTH = 1;
  public static final int MAX_CONTACT_PERSON_LASTNAME_LENGTH = 255;
  public static final int MIN_CONTACT_PERSON_SUFFIX_LENGTH = 0;
  public static final int MAX_CONTACT_PERSON_SUFFIX_LENGTH = 255;
  public static final int MIN_CONTACT_PHONE_COUNTRYCODE_LENGTH = 0;
  public static final int MAX_CONTACT_PHONE_COUNTRYCODE_LENGTH = 3;
  public static final int MIN_CONTACT_PHONE_AREACODE_LENGTH = 0;
  public static final int MAX_CONTACT_PHONE_AREACODE_LENGTH = 3;
  public static final int MIN_CONTACT_PHONE_LOCALNUMBER_LENGTH = 1;
  public static final int MAX_CONTACT_PHONE_LOCALNUMBER_LENGTH = 7;
  public static final int MIN_CONTACT_PHONE_EXTENSION_LENGTH = 0;
  public static final int MAX_CONTACT_PHONE_EXTENSION_LENGTH = 20;
  public static final int MIN_CONTACT_ADDRESS_STREET_LENGTH = 1;
  public static final int MAX_CONTACT_ADDRESS_STREET_LENGTH = 40;
  public static final int MIN_CONTACT_ADDRESS_CITY_LENGTH = 1;
  public static final int MAX_CONTACT_ADDRESS_CITY_LENGTH = 20;
  public static final int MIN_CONTACT_ADDRESS_STATE_LENGTH = 1;
  public static final int MAX_CONTACT_ADDRESS_STATE_LENGTH = 20;
  public static final int MIN_CONTACT_ADDRESS_ZIP_LENGTH = 1;
  public static final int MAX_CONTACT_ADDRESS_ZIP_LENGTH = 20;
  public static final int MIN_CONTACT_ADDRESS_COUNTRY_LENGTH = 1;
  public static final int MAX_CONTACT_ADDRESS_COUNTRY_LENGTH = 20;
  public static final int MIN_JOB_TITLE_LENGTH = 1;
  public static final int MAX_JOB_TITLE_LENGTH = 40;
  public static final int MIN_COMPANY_NAME_LENGTH = 1;
  public static final int MAX_COMPANY_NAME_LENGTH = 40;
  public static final int MIN_DEPARTMENT_NAME_LENGTH = 0;
  public static final int MAX_DEPARTMENT_NAME_LENGTH = 40;
  public static final int MIN_WEB_PAGE_URL_LENGTH = 0;
  public static final int MAX_WEB_PAGE_URL_LENGTH = 255;
  /**
   * Unlike MIN_EMAIL_LENGTH of 0, a required email must have at least 6 characters.
   */
  public static final int MIN_REQUIRED_EMAIL_LENGTH = 6;
  public static final int MAX_REQUIRED_EMAIL_LENGTH = 255;
  public static final int MIN_SECRET_QUESTION_LENGTH = 1;
  public static final int MAX_SECRET_QUESTION_LENGTH = 40;
  public static final int MIN_SECRET_ANSWER_LENGTH = 1;
  public static final int MAX_SECRET_ANSWER_LENGTH = 40;
  /**
   * With MIN and MAX both 2, a language value must be exactly two characters long; the default
   * "en" below fits.
   */
  public static final int MIN_LANGUAGE_LENGTH = 2;
  public static final int MAX_LANGUAGE_LENGTH = 2;

  /**
   * Limits on how many name elements are allowed: version 2 accepts 1 to 5, version 1 exactly 1.
   */
  public static final int MAX_NAMES_API_V2 = 5;
  public static final int MIN_NAMES_API_V2 = 1;
  public static final int MAX_NAMES_API_V1 = 1;
  public static final int MIN_NAMES_API_V1 = 1;
  
  /**
   * Evaluates to 2,097,152.
   */
  public static final int MAX_UDDI_MESSAGE_LENGTH = 2 * 1024 * 1024;

  
  /**
   * UDDIRequest.validate compares a request's xmlns against the V1 and V2 values here. Any other
   * namespace, such as the replication URI, counts as non-standard and receives a generic of "2.0"
   * when none was given.
   */
  public static final String XMLNS_UDDI_API_V1 = "urn:uddi-org:api";
  public static final String XMLNS_UDDI_API_V2 = "urn:uddi-org:api_v2";
  public static final String XMLNS_UDDI_REPL = "urn:uddi-org:repl";
  public static final String XMLNS_UDDI_CUSTODY_V2 = "urn:uddi-org:v2Custody_k";

  public static final String XMLNS_UDDI_REGISTRAR_V2 = "urn:hp-uddi-org:registrar_api_v2";
  public static final String XMLNS_UDDI_AUTH_V2 = "urn:hp-uddi-org:auth_api_v2";

  /**
   * The generic "1.0" belongs with XMLNS_UDDI_API_V1 and "2.0" with XMLNS_UDDI_API_V2;
   * UDDIRequest.validate rejects the two crossed pairs.
   */
  public static final String UDDI_GENERIC_V1 = "1.0";
  public static final String UDDI_GENERIC_V2 = "2.0";
    
  public static final String XMLNS_SOAP_ENVELOPE_SCHEMA = "http://schemas.xmlsoap.org/soap/envelope/";


  // default value - en
  public final static String OPERATOR_DEFAULT_LANGUAGE = "en";
  
  public final static String OPERATOR_DISCOVERY_URL = "http://registry.example/Scripts/SaISAPI.dll/SaServletEngine.class/discovery";
    
  public final static String STATUS_COMPLETE = "status:complete";
  public final static String STATUS_TO_KEY_INCOMPLETE = "status:toKey_incomplete";
  public final static String STATUS_FROM_KEY_INCOMPLETE = "status:fromKey_incomplete";
    
  /**
   * Evaluates to 3,600,000, well within int range.
   */
  public final static int MILLISECONDS_PER_HOUR = 60*60*1000;
    
  /**
   * These bounds are kept as strings because the maximum is the decimal text of Long.MAX_VALUE,
   * which is too large for an int constant.
   */
  public final static String MIN_INCLUSIVE_VALUE = "0";
  public final static String MAX_INCLUSIVE_VALUE = "9223372036854775807";
    
  // marker values for null and empty strings
  public final static String NULL = "\uFFFE";
  public final static String EMPTY = "\uFFFF";

  // not instantiable
  private UDDILimits() {}

}
