/*
 * Turns a UDDI API element name, such as find_business or save_tModel, into a handler that builds
 * the matching request object and response object. Class initialization creates the single
 * instance, and its constructor fills a static name-to-handler map. The two static factory methods
 * look a name up in that map and delegate to the handler's createRequest or createResponse. Each
 * handler is a non-static inner class whose create methods build a new object on every call, so
 * callers never share request or response instances. Some handlers are registered under two names,
 * and both names then yield the same request and response types.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.auth.Authenticate;
import com.hp.mw.uddi.request.auth.AuthenticationInfo;
import com.hp.mw.uddi.request.inquire.FindBinding;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.request.inquire.FindRelatedBusinesses;
import com.hp.mw.uddi.request.inquire.FindService;
import com.hp.mw.uddi.request.inquire.FindTModel;
import com.hp.mw.uddi.request.inquire.GetBindingDetail;
import com.hp.mw.uddi.request.inquire.GetBusinessDetail;
import com.hp.mw.uddi.request.inquire.GetBusinessDetailExt;
import com.hp.mw.uddi.request.inquire.GetServiceDetail;
import com.hp.mw.uddi.request.inquire.GetTModelDetail;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.request.publish.DiscardAuthToken;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.registrar.AccountDetail;
import com.hp.mw.uddi.request.registrar.AccountInfoResponse;
import com.hp.mw.uddi.request.registrar.ActivateAccount;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.registrar.GetAccountDetail;
import com.hp.mw.uddi.request.registrar.GetAccountInfo;
import com.hp.mw.uddi.request.registrar.UpdateAccount;
import com.hp.mw.uddi.request.replication.DoPing;
import com.hp.mw.uddi.request.response.AssertionStatusReport;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.BusinessDetailExt;
import com.hp.mw.uddi.request.response.BusinessList;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.DoPingResponse;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.request.response.RelatedBusinessesList;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.ServiceList;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.request.response.TModelList;
import com.hp.mw.uddi.request.response.UDDIResponse;

import java.util.WeakHashMap;

public class UDDIAPIMapper {
  /**
   * Both factory methods read this map. Keys are element names compared with String.equals and
   * hashCode, so lookup is case-sensitive; values are UDDIObjectHandler instances. It stays null
   * until the constructor assigns it.
   */
  private static WeakHashMap map= null;
  /**
   * Static fields initialize in textual order, so map is first set to null and this constructor
   * call then fills it. If this field were declared above map, the later null assignment would
   * wipe the filled map and every lookup would return null.
   */
  private static UDDIAPIMapper instance= new UDDIAPIMapper();

  /**
   * Private, so within this class it runs only through the instance field during class
   * initialization. Because it is an instance constructor, it supplies the enclosing object that
   * each inner handler needs at creation, which a static method or initializer could not provide.
   */
  private UDDIAPIMapper() {
    map= new WeakHashMap();

    // This handler builds no request, so dispositionReport can only produce a response;
    // createRequest("dispositionReport") returns null, exactly as an unknown name would.
    map.put("dispositionReport", new DispositionReportHandler());
    map.put("find_business", new FindBusinessHandler());
    map.put("find_binding", new FindBindingHandler());
    map.put("find_relatedBusinesses", new FindRelatedBusinessesHandler());
    map.put("find_service", new FindServiceHandler());
    map.put("find_tModel", new FindTModelHandler());
    map.put("get_bindingDetail", new GetBindingDetailHandler());
    map.put("get_businessDetail", new GetBusinessDetailHandler());
    map.put("get_businessDetailExt", new GetBusinessDetailExtHandler());
    map.put("get_serviceDetail", new GetServiceDetailHandler());
    map.put("get_tModelDetail", new GetTModelDetailHandler());

    // Publish entries. DiscardAuthToken, every delete handler and AddPublisherAssertions answer
    // with a DispositionReport, so createResponse gives the same response type for all of those
    // names.
    map.put("get_authToken", new GetAuthTokenHandler());
    map.put("discard_authToken", new DiscardAuthTokenHandler());
    map.put("delete_business", new DeleteBusinessHandler());
    map.put("delete_binding", new DeleteBindingHandler());
    map.put("delete_service", new DeleteServiceHandler());
    map.put("delete_tModel", new DeleteTModelHandler());
    map.put("get_registeredInfo", new GetRegisteredInfoHandler());
    map.put("save_binding", new SaveBindingHandler());
    map.put("save_business", new SaveBusinessHandler());
    map.put("save_service", new SaveServiceHandler());
    map.put("save_tModel", new SaveTModelHandler());
    map.put("set_publisherAssertions", new SetPublisherAssertionsHandler());
    map.put("add_publisherAssertions", new AddPublisherAssertionsHandler());
    map.put("get_publisherAssertions", new GetPublisherAssertionsHandler());
    map.put("get_assertionStatusReport", new GetAssertionStatusReportHandler());
    map.put("delete_publisherAssertions", new DeletePublisherAssertionsHandler());

    // Account activation and deletion each get a handler of their own, and both answer with a
    // DispositionReport.
    map.put("activate_account", new ActivateAccountHandler());
    map.put("delete_account", new DeleteAccountHandler());

    // One handler object serves both names, so create_account and confirm_account alike yield a
    // CreateAccount request and a ConfirmAccount response. The same reuse of h follows for the
    // account detail, account info and authentication pairs below.
    UDDIObjectHandler h= new CreateAccountHandler();
    map.put("create_account", h);
    map.put("confirm_account", h);

    h= new GetAccountDetailHandler();
    map.put("get_accountDetail", h);
    map.put("account_detail", h);

    h= new GetAccountInfoHandler();
    map.put("get_accountInfo", h);
    map.put("account_info", h);

    // Although h is reused as a variable, this handler is stored under update_account alone, so no
    // second name reaches it.
    h= new UpdateAccountHandler();
    map.put("update_account", h);

    // Both authenticate and authenticationInfo produce an Authenticate request and an
    // AuthenticationInfo response, because they share this one handler.
    h= new AuthenticateHandler();
    map.put("authenticate", h);
    map.put("authenticationInfo", h);

    // do_ping is the only replication name registered; its handler pairs a DoPing request with a
    // DoPingResponse.
    h= new DoPingHandler();
    map.put("do_ping", h);
  }

  /**
   * Gets its result in two steps: a map lookup, then a call to the handler's createRequest. It
   * returns null when name is null, when the name is not a key, or when the handler builds no
   * request. For example, createRequest("save_tModel") returns a new SaveTModel, but
   * createRequest("Save_tModel") returns null because keys must match case exactly.
   */
  public static UDDIRequest createRequest(String name) throws UDDIException {
    if (null != map && null != name) {
      // The cast holds because the constructor stores only UDDIObjectHandler instances as values.
      UDDIObjectHandler h= (UDDIObjectHandler) map.get(name);
      if (null != h) {
        return h.createRequest();
      }
    }
    // One null result covers an absent name, an unknown name and a handler with no request type,
    // so callers must check for null rather than expect an exception for a bad name.
    return null;
  }

  /**
   * Works like createRequest but asks the handler for its response. For example,
   * createResponse("find_business") returns a new BusinessList, and
   * createResponse("dispositionReport") returns a new DispositionReport even though the request
   * lookup for that name gives null.
   */
  public static UDDIResponse createResponse(String name) throws UDDIException {
    if (null != map && null != name) {
      UDDIObjectHandler h= (UDDIObjectHandler) map.get(name);
      if (null != h) {
        return h.createResponse();
      }
    }
    return null;
  }

  /**
   * Handler for DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DispositionReportHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // A null here is what makes createRequest("dispositionReport") return null.
      return null;
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Reached only through the dispositionReport key. The same DispositionReport type is also
      // built by the discard, delete, add-assertion, activate-account, update-account and
      // delete-account handlers.
      return new DispositionReport();
    }
  }

  /**
   * Handler for FindBusiness requests and BusinessList responses.
   * 
   * @see UDDIObjectHandler
   */
  public class FindBusinessHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached only through the find_business key, and each call constructs a fresh FindBusiness.
      return new FindBusiness();
    }

    public UDDIResponse createResponse() throws UDDIException {
      return new BusinessList();
    }
  }

  /**
   * Handler for FindBinding requests and BindingDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class FindBindingHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new FindBinding();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // BindingDetail is also the response type for get_bindingDetail and save_binding, so the
      // response class alone does not tell these three operations apart.
      return new BindingDetail();
    }
  }

  /**
   * Handler for FindRelatedBusinesses requests and RelatedBusinessesList
   * responses.
   * 
   * @see UDDIObjectHandler
   */
  public class FindRelatedBusinessesHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached only through the find_relatedBusinesses key.
      return new FindRelatedBusinesses();
    }

    public UDDIResponse createResponse() throws UDDIException {
      return new RelatedBusinessesList();
    }
  }

  /**
   * Handler for FindService requests and ServiceList responses.
   * 
   * @see UDDIRequest
   * @see UDDIResponse
   */
  public class FindServiceHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new FindService();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // find_service answers with a list type, while get_serviceDetail and save_service answer
      // with ServiceDetail.
      return new ServiceList();
    }
  }

  /**
   * Handler for FindTModel requests and TModelList responses.
   * 
   * @see UDDIObjectHandler
   */
  public class FindTModelHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new FindTModel();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // find_tModel answers with TModelList, while get_tModelDetail and save_tModel both answer
      // with TModelDetail.
      return new TModelList();
    }
  }

  /**
   * Handler for GetBindingDetail requests and BindingDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetBindingDetailHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetBindingDetail();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Builds the same response class as FindBindingHandler, but the request differs:
      // GetBindingDetail instead of FindBinding.
      return new BindingDetail();
    }
  }

  /**
   * Handler for GetBusinessDetail requests and BusinessDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetBusinessDetailHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetBusinessDetail();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // BusinessDetail is shared with save_business; only the request class separates the two
      // operations.
      return new BusinessDetail();
    }
  }

  /**
   * Handler for GetBusinessDetailExt requests and BusinessDetailExt responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetBusinessDetailExtHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetBusinessDetailExt();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // BusinessDetailExt is built by no other handler, so get_businessDetailExt is the one name
      // that yields it.
      return new BusinessDetailExt();
    }
  }

  /**
   * Handler for GetServiceDetail request and ServiceDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetServiceDetailHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetServiceDetail();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // ServiceDetail is shared with save_service.
      return new ServiceDetail();
    }
  }

  /**
   * Handler for GetTModelDetail requests and TModelDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetTModelDetailHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetTModelDetail();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // TModelDetail is shared with save_tModel.
      return new TModelDetail();
    }
  }

  /**
   * Handler for GetAuthToken requests and AuthToken responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetAuthTokenHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetAuthToken();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // get_authToken is the only key whose handler answers with an AuthToken.
      return new AuthToken();
    }
  }

  /**
   * Handler for DiscardAuthToken requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DiscardAuthTokenHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DiscardAuthToken();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Discarding a token answers with a DispositionReport rather than with an AuthToken.
      return new DispositionReport();
    }
  }

  /**
   * Handler for DeleteBusiness requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeleteBusinessHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeleteBusiness();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Like the other delete handlers, answers with a DispositionReport.
      return new DispositionReport();
    }
  }

  /**
   * Handler for DeleteBinding requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeleteBindingHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeleteBinding();
    }

    public UDDIResponse createResponse() throws UDDIException {
      return new DispositionReport();
    }
  }

  /**
   * Handler for DeleteService requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeleteServiceHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeleteService();
    }

    public UDDIResponse createResponse() throws UDDIException {
      return new DispositionReport();
    }
  }

  /**
   * Handler for DeleteTModel requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeleteTModelHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeleteTModel();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // DeleteTModel pairs with a DispositionReport, unlike save_tModel, which answers with
      // TModelDetail.
      return new DispositionReport();
    }
  }

  /**
   * Handler for DeletePublisherAssertions requests and DispositionReport
   * responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeletePublisherAssertionsHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeletePublisherAssertions();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Answers with a DispositionReport, while get_publisherAssertions and
      // set_publisherAssertions answer with PublisherAssertions.
      return new DispositionReport();
    }
  }

  /**
   * Handler for AddPublisherAssertions requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class AddPublisherAssertionsHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new AddPublisherAssertions();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Adding assertions answers with a DispositionReport, unlike setting them, which answers
      // with PublisherAssertions.
      return new DispositionReport();
    }
  }

  /**
   * Handler for GetAssertionStatusReport requests and AssertionStatusReport
   * responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetAssertionStatusReportHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetAssertionStatusReport();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // AssertionStatusReport is built by no other handler, so get_assertionStatusReport is the
      // one name that yields it.
      return new AssertionStatusReport();
    }
  }

  /**
   * Handler for GetPublisherAssertions requests and PublisherAssertions
   * responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetPublisherAssertionsHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetPublisherAssertions();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // PublisherAssertions is shared with set_publisherAssertions, so getting and setting
      // assertions produce the same response type.
      return new PublisherAssertions();
    }
  }

  /**
   * Handler for GetRegisteredInfo requests and RegisteredInfo responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetRegisteredInfoHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new GetRegisteredInfo();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // RegisteredInfo is built only here, reached through get_registeredInfo.
      return new RegisteredInfo();
    }
  }

  /**
   * Handler for SaveBinding requests and BindingDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class SaveBindingHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new SaveBinding();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Saving a binding answers with the same BindingDetail type that the binding lookups use.
      return new BindingDetail();
    }
  }

  /**
   * Handler for SaveBusiness requests and BusinessDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class SaveBusinessHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new SaveBusiness();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Saving a business answers with BusinessDetail, the same type that get_businessDetail
      // yields.
      return new BusinessDetail();
    }
  }

  /**
   * Handler for SaveService requests and ServiceDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class SaveServiceHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new SaveService();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Saving a service answers with ServiceDetail, matching get_serviceDetail.
      return new ServiceDetail();
    }
  }

  /**
   * Handler for SaveTModel requests and TModelDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class SaveTModelHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new SaveTModel();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Saving a tModel answers with TModelDetail, matching get_tModelDetail.
      return new TModelDetail();
    }
  }

  /**
   * Handler for SetPublisherAssertions requests and PublisherAssertions
   * responses.
   * 
   * @see UDDIObjectHandler
   */
  public class SetPublisherAssertionsHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new SetPublisherAssertions();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Shares PublisherAssertions with get_publisherAssertions.
      return new PublisherAssertions();
    }
  }

  /**
   * Handler for CreateAccount requests and ConfirmAccount responses.
   * 
   * @see UDDIObjectHandler
   */
  public class CreateAccountHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached by both create_account and confirm_account, so even a confirm_account lookup
      // returns a new CreateAccount request.
      return new CreateAccount();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Both keys bound to this handler produce a ConfirmAccount here.
      return new ConfirmAccount();
    }
  }

  /**
   * Handler for ActivateAccount requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class ActivateAccountHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new ActivateAccount();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Activation answers with a DispositionReport, like update_account and delete_account.
      return new DispositionReport();
    }
  }

  /**
   * Handler for GetAccountInfo requests and AccountInfoResponse responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetAccountInfoHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached by both get_accountInfo and account_info.
      return new GetAccountInfo();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Both keys bound to this handler produce an AccountInfoResponse.
      return new AccountInfoResponse();
    }
  }

  /**
   * Handler for UpdateAccount requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class UpdateAccountHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new UpdateAccount();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Updating an account answers with a DispositionReport.
      return new DispositionReport();
    }
  }

  /**
   * Handler for GetAccountDetail requests and AccountDetail responses.
   * 
   * @see UDDIObjectHandler
   */
  public class GetAccountDetailHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached by both get_accountDetail and account_detail, so either key returns a new
      // GetAccountDetail request.
      return new GetAccountDetail();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Both keys bound to this handler produce an AccountDetail.
      return new AccountDetail();
    }
  }

  /**
   * Handler for DeleteAccount requests and DispositionReport responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DeleteAccountHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      return new DeleteAccount();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Deleting an account answers with a DispositionReport.
      return new DispositionReport();
    }
  }

  /**
   * Handler for Authenticate requests and AuthenticationInfo responses.
   * 
   * @see UDDIObjectHandler
   */
  public class AuthenticateHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Built for both authenticate and authenticationInfo, since the two keys share this handler.
      return new Authenticate();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // Both keys bound to this handler produce an AuthenticationInfo.
      return new AuthenticationInfo();
    }
  }

  /**
   * Handler for DoPing requests and DoPingResponse responses.
   * 
   * @see UDDIObjectHandler
   */
  public class DoPingHandler implements UDDIObjectHandler {
    public void execute(UDDIRequest uddi_request, UDDIResponse uddi_response) throws UDDIException {
    }

    public UDDIRequest createRequest() throws UDDIException {
      // Reached only through do_ping.
      return new DoPing();
    }

    public UDDIResponse createResponse() throws UDDIException {
      // do_ping is the only key whose handler answers with a DoPingResponse.
      return new DoPingResponse();
    }
  }

}
