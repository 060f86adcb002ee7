/*
 * Serves named configuration settings from one lazily created shared instance. getProperty, and
 * get, which just calls it, look up the key under the JNDI prefix in CONTEXT_ROOT. When that
 * lookup fails or yields null, they fall back to a table of built-in defaults. loadDefaults fills
 * that table once in the constructor from the private default fields, which Java initializes
 * before the constructor body runs even though they are declared below it. Every value is a
 * String, so callers parse numbers and "1"/"0" flags themselves.
 */
package com.hp.mw.uddi.config;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class UDDIConfig {
  // This is where the defaults are maintained
  private static UDDIConfig instance = null;
  /**
   * Maps each tag constant to its built-in default; written only by loadDefaults during
   * construction and afterwards only read by getProperty.
   */
  private Hashtable defaults = null;
  /**
   * The key is appended directly to this prefix, so the auth service URL is looked up as
   * java:comp/env/hpwsr/auth.service.url; dotted and upper-case tags are used exactly as written.
   */
  private static final String CONTEXT_ROOT = "java:comp/env/hpwsr/";

  private UDDIConfig() {
    loadDefaults();  // set the defaults values in the defaults table 
  }
  
  public String get(String envVar) {
    return getProperty(envVar);
  }
  
  /**
   * Only a non-null value found in JNDI beats the default. For example, with nothing bound,
   * getProperty(AUTH_TOKEN_TIMEOUT_TAG) returns "180", and a key with neither a default nor a
   * binding, such as DB_VENDOR_TAG, returns null.
   */
  public String getProperty(String envVar) {
    String value = null;
    boolean useDefault = true;
    try {
      InitialContext ic = new InitialContext();
      StringBuffer name = new StringBuffer(CONTEXT_ROOT);
      name.append(envVar);
      // The bound object must be a String; any other type raises ClassCastException, which is not
      // caught here and propagates once the finally block has run.
      value = (String)ic.lookup(name.toString());
      if (null != value) {
        useDefault = false;
      }
    } catch (NamingException ne) {
    } finally {
      // Being in finally, this applies the default both when lookup threw NamingException and when
      // it returned null; a null envVar makes Hashtable.get throw NullPointerException here.
      if (useDefault)
        value = (String)defaults.get(envVar);
    }

    return value;

  }

  /**
   * Synchronized, so concurrent first calls build only one instance. If construction throws, the
   * catch makes one more attempt, and a second failure propagates to the caller.
   */
  public static synchronized UDDIConfig getInstance() {
    try {
      if (null == instance) {
        instance = new UDDIConfig();
      }
    }
    catch (Exception e) {
      if (null == instance) {
        instance = new UDDIConfig();
      }
    }
    
    return instance;
  }

  public static final String OPERATOR_NAME_TAG="OPERATOR_NAME";
  /**
   * Instance fields with initializers, set before the constructor body calls loadDefaults; editing
   * one changes the fallback that getProperty returns.
   */
  private String DEFAULT_OPERATOR_NAME = "Example Operator Inc.";  
  
  public static final String PREFERRED_LANGUAGE_TAG="PREFERRED_LANGUAGE";
  private String DEFAULT_PREFERRED_LANGUAGE = "en";

  public static final String ACTIVATION_TIMEOUT_TAG="ACTIVATION_TIMEOUT";
  private String DEFAULT_ACTIVATION_TIMEOUT = "7";

  public static final String AUTH_TOKEN_TIMEOUT_TAG="AUTH_TOKEN_TIMEOUT";
  private String DEFAULT_AUTH_TOKEN_TIMEOUT = "180";
  
  public static final String UDDI_SERVER_DIRECTORY_TAG="UDDI_SERVER_DIRECTORY";
  private String DEFAULT_UDDI_SERVER_DIRECTORY = "C:\\UDDI";
  
  public static final String UDDI_LOGS_DIRECTORY_TAG="UDDI_LOGS_DIRECTORY";
  private String DEFAULT_UDDI_LOGS_DIRECTORY = "C:\\UDDI\\logs";
  
  public static final String ENABLE_DEBUG_LOG_TAG="ENABLE_DEBUG_LOG";
  private String DEFAULT_ENABLE_DEBUG_LOG = "1";
  
  public static final String ENABLE_SCREEN_LOG_TAG="ENABLE_SCREEN_LOG";
  private String DEFAULT_ENABLE_SCREEN_LOG = "1";
  
  public static final String ENABLE_AUDIT_LOG_TAG="ENABLE_AUDIT_LOG";
  private String DEFAULT_ENABLE_AUDIT_LOG = "1";
  
  //
  // per account limitation
  //
  public static final String MAX_BUSINESS_ENTITIES_PER_ACCOUNT_TAG="MAX_BUSINESS_ENTITIES_PER_ACCOUNT";
  private String DEFAULT_MAX_BUSINESS_ENTITIES_PER_ACCOUNT = "1";
  public static final String MAX_BUSINESS_SERVICES_PER_ENTITY_TAG="MAX_BUSINESS_SERVICES_PER_ENTITY";
  private String DEFAULT_MAX_BUSINESS_SERVICES_PER_ENTITY = "4";
  public static final String MAX_BINDING_TEMPLATES_PER_SERVICE_TAG="MAX_BINDING_TEMPLATES_PER_SERVICE";
  private String DEFAULT_MAX_BINDING_TEMPLATES_PER_SERVICE = "2";
  public static final String MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT_TAG="MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT";
  private String DEFAULT_MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT = "10"; 
  public static final String MAX_TMODELS_PER_ACCOUNT_TAG="MAX_TMODELS_PER_ACCOUNT";
  private String DEFAULT_MAX_TMODELS_PER_ACCOUNT = "100";
  
  public static final String REQUIRE_SIGNUP_USER_TAG="REQUIRE_SIGNUP_USER";
  private String DEFAULT_REQUIRE_SIGNUP_USER = "1";
  
  public static final String REQUIRE_SECURE_CHANNEL_TAG="REQUIRE_SECURE_CHANNEL";
  private String DEFAULT_REQUIRE_SECURE_CHANNEL = "0";
  public static final String REMOTE_LOGIN_CLASS_TAG="REMOTE_LOGIN_CLASS";
  private String DEFAULT_REMOTE_LOGIN_CLASS = "com.hp.mw.uddi.service.RemoteLoginService";
  

  public static final String AUTH_SERVICE_URL_TAG="auth.service.url";
  private String DEFAULT_AUTH_SERVICE_URL = "https://localhost/scripts/SaISAPI.dll/SaServletEngine.class/uddi/auth";

  public static final String AUTH_SERVICE_SSL_ALGORITHM_TAG="auth.service.ssl.algorithm";
  private String DEFAULT_AUTH_SERVICE_SSL_ALGORITHM = "TLS";

  public static final String AUTH_SERVICE_SSL_KEYMANAGER_TAG="auth.service.ssl.keymanager";
  private String DEFAULT_AUTH_SERVICE_SSL_KEYMANAGER = "SunX509";

  public static final String AUTH_SERVICE_SSL_KEYSTORE_TYPE_TAG="auth.service.ssl.keystore.type";
  private String DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_TYPE = "JKS";

  public static final String AUTH_SERVICE_SSL_KEYSTORE_PASSWORD_TAG="auth.service.ssl.keystore.password";
  private String DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_PASSWORD = "changeit";

  public static final String AUTH_SERVICE_SSL_KEYSTORE_FILENAME_TAG="auth.service.ssl.keystore.filename";
  private String DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_FILENAME = "c:\\uddi\\certs\\client.keystore";  // default location
  
  /**
   * Has no entry in loadDefaults, so its value comes only from JNDI and is otherwise null.
   */
  public static final String DB_VENDOR_TAG="db.vendor";

  public static final String MEMORY_MONITOR_THRESHOLD_TAG="memory.monitor.threshold";
  /**
   * Although it lacks the DEFAULT_ prefix, loadDefaults uses it as the fallback for
   * MEMORY_MONITOR_THRESHOLD_TAG.
   */
  private String MEMORY_MONITOR_THRESHOLD = "90";
 
  /**
   * A new setting needs a tag, a default field and a put here; a tag missing from this table
   * yields null whenever JNDI has no entry. Hashtable rejects null values, so a default field left
   * null would make put throw NullPointerException during construction.
   */
  private void loadDefaults() {
    // allocate the HashTable
    defaults = new Hashtable();

    // business entity information
    defaults.put(OPERATOR_NAME_TAG, DEFAULT_OPERATOR_NAME);
    defaults.put(PREFERRED_LANGUAGE_TAG, DEFAULT_PREFERRED_LANGUAGE);

    // timeout values
    defaults.put(ACTIVATION_TIMEOUT_TAG, DEFAULT_ACTIVATION_TIMEOUT);
    defaults.put(AUTH_TOKEN_TIMEOUT_TAG, DEFAULT_AUTH_TOKEN_TIMEOUT);

    // serverPath
    defaults.put(UDDI_SERVER_DIRECTORY_TAG, DEFAULT_UDDI_SERVER_DIRECTORY);
    defaults.put(UDDI_LOGS_DIRECTORY_TAG, DEFAULT_UDDI_LOGS_DIRECTORY);

    // logging preference
    defaults.put(ENABLE_DEBUG_LOG_TAG, DEFAULT_ENABLE_DEBUG_LOG);
    defaults.put(ENABLE_SCREEN_LOG_TAG, DEFAULT_ENABLE_SCREEN_LOG);
    defaults.put(ENABLE_AUDIT_LOG_TAG, DEFAULT_ENABLE_AUDIT_LOG);

    // create limit
    defaults.put(MAX_BUSINESS_ENTITIES_PER_ACCOUNT_TAG, DEFAULT_MAX_BUSINESS_ENTITIES_PER_ACCOUNT);
    defaults.put(MAX_BUSINESS_SERVICES_PER_ENTITY_TAG, DEFAULT_MAX_BUSINESS_SERVICES_PER_ENTITY);
    defaults.put(MAX_BINDING_TEMPLATES_PER_SERVICE_TAG, DEFAULT_MAX_BINDING_TEMPLATES_PER_SERVICE);
    defaults.put(MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT_TAG, DEFAULT_MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT);
    defaults.put(MAX_TMODELS_PER_ACCOUNT_TAG, DEFAULT_MAX_TMODELS_PER_ACCOUNT);

    // run-time parameters
    defaults.put(REQUIRE_SECURE_CHANNEL_TAG, DEFAULT_REQUIRE_SECURE_CHANNEL);
    defaults.put(REQUIRE_SIGNUP_USER_TAG, DEFAULT_REQUIRE_SIGNUP_USER);
    defaults.put(REMOTE_LOGIN_CLASS_TAG, DEFAULT_REMOTE_LOGIN_CLASS);
    
    // SSL settings of the auth service
    defaults.put(AUTH_SERVICE_URL_TAG, DEFAULT_AUTH_SERVICE_URL);
    defaults.put(AUTH_SERVICE_SSL_ALGORITHM_TAG, DEFAULT_AUTH_SERVICE_SSL_ALGORITHM);
    defaults.put(AUTH_SERVICE_SSL_KEYMANAGER_TAG, DEFAULT_AUTH_SERVICE_SSL_KEYMANAGER);
    defaults.put(AUTH_SERVICE_SSL_KEYSTORE_TYPE_TAG, DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_TYPE);
    defaults.put(AUTH_SERVICE_SSL_KEYSTORE_PASSWORD_TAG, DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_PASSWORD);
    defaults.put(AUTH_SERVICE_SSL_KEYSTORE_FILENAME_TAG, DEFAULT_AUTH_SERVICE_SSL_KEYSTORE_FILENAME);
    
    // memory monitor
    defaults.put(MEMORY_MONITOR_THRESHOLD_TAG, MEMORY_MONITOR_THRESHOLD);

  }
}
