/*
 * Constant element names for UDDI requests: find and get inquiries, publishing requests, and
 * registrar account requests. The values are the exact tag strings, so case matters, as in
 * "find_tModel". Any class that implements this interface can use the names without qualification.
 */
package com.hp.mw.uddi.request.common;

public interface UDDIRequestNames {

  // Discovery
  // Find 
  public final static String FIND_BINDING = "find_binding";
  /**
   * Names of the find requests, which search the registry by criteria.
   */
  public final static String FIND_BUSINESS = "find_business";
  public final static String FIND_RELATED_BUSINESSES = "find_relatedBusinesses";
  public final static String FIND_SERVICE = "find_service";
  public final static String FIND_TMODEL = "find_tModel";

  // Get 
  public final static String GET_BINDING_DETAIL = "get_bindingDetail";
  /**
   * Names of the get requests, which fetch the details of known entries; the business detail
   * request also has an extended variant.
   */
  public final static String GET_BUSINESS_DETAIL = "get_businessDetail";
  public final static String GET_BUSINESS_DETAIL_EXT = "get_businessDetailExt";
  public final static String GET_SERVICE_DETAIL = "get_serviceDetail";
  public final static String GET_TMODEL_DETAIL = "get_tModelDetail";
  
  // Modify
  public final static String ADD_PUBLISHER_ASSERTIONS = "add_publisherAssertions";
  /**
   * This group also includes the auth token requests (get and discard) and the read-only assertion
   * status report and registered info requests.
   */
  public final static String DELETE_BINDING = "delete_binding";
  public final static String DELETE_BUSINESS = "delete_business";
  public final static String DELETE_PUBLISHER_ASSERTIONS = "delete_publisherAssertions";
  public final static String DELETE_SERVICE = "delete_service";
  public final static String DELETE_TMODEL = "delete_tModel";
  public final static String DISCARD_AUTH_TOKEN = "discard_authToken";
  public final static String GET_ASSERTION_STATUS_REPORT = "get_assertionStatusReport";
  public final static String GET_AUTH_TOKEN = "get_authToken";
  public final static String GET_PUBLISHER_ASSERTIONS = "get_publisherAssertions";
  public final static String GET_REGISTERED_INFO = "get_registeredInfo";
  public final static String SAVE_BINDING = "save_binding";
  public final static String SAVE_BUSINESS = "save_business";
  public final static String SAVE_SERVICE = "save_service";
  public final static String SAVE_TMODEL = "save_tModel";
  public final static String SET_PUBLISHER_ASSERTIONS = "set_publisherAssertions";  

  // Registrar Requests
  public final static String CREATE_ACCOUNT = "create_account";
  /**
   * Registrar requests, which cover the account life cycle plus a ping.
   */
  public final static String ACTIVATE_ACCOUNT = "activate_account";
  public final static String DELETE_ACCOUNT = "delete_account";
  public final static String GET_ACCOUNT_DETAIL = "get_accountDetail";
  public final static String GET_ACCOUNT_INFO = "get_accountInfo";
  public final static String UPDATE_ACCOUNT = "update_account";
  public final static String FIND_ACCOUNT = "find_account";
  public final static String DO_PING = "do_ping";
}
