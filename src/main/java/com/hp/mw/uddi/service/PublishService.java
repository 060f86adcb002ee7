/*
 * Handles publish-side UDDI calls. It parses the raw XML into a request object, gets an empty
 * response of the matching type from the API mapper, and checks the caller's auth token. It then
 * routes by request name to the publish data provider or the security manager, which fill that
 * response. The filled response is serialized by postprocess; any exception becomes a SOAP fault
 * instead, so getResponse itself does not throw. Both outcomes write an audit log entry. The data
 * provider and security manager are fetched once in the constructor and shared by every call on
 * the instance.
 */
package com.hp.mw.uddi.service;

import com.hp.mw.uddi.dpi.PublishDataProvider;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrErrCode;
import com.hp.mw.uddi.request.common.AttrErrno;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.ErrInfo;
import com.hp.mw.uddi.request.common.Result;
import com.hp.mw.uddi.request.common.UDDIAPIMapper;
import com.hp.mw.uddi.request.common.UDDIElementFactory;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.response.AssertionStatusReport;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.request.response.UDDIResponse;
import com.hp.mw.uddi.security.SecurityManager;
import com.hp.mw.uddi.security.UDDIRole;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.StringReader;

public class PublishService extends UDDIService
{
	/**
	 * The data provider comes from createDpi with the "publish" key and does every save, delete,
	 * registered-info and assertion operation dispatched below.
	 */
	private PublishDataProvider myDataProvider = null;
	private SecurityManager mySecurityManager = null;
	
	/**
	 * Both collaborators are resolved here, so a UDDIException from either call fails construction
	 * rather than a later request.
	 */
	public PublishService() throws UDDIException
	{
		myDataProvider = (PublishDataProvider) createDpi("publish");
		mySecurityManager = SecurityManager.getInstance();
	}
	
	/** Method does whatever actual service is being provided so
	 *  that an XML response can be returned. 
	 *  @param xmlRequest request message used to execute the service
	 *  @return xml response message
	 */
    public String getResponse(UDDIXMLMessage xmlRequest)
    {
    	String response = null;
    	try
    	{
			StringReader reader = new StringReader(xmlRequest.getMessage());
			// The cast assumes the factory returns a UDDIRequest. A parse error or a failed cast
			// is not a UDDIException, so it is handled by the generic catch as server fault 10500.
			UDDIRequest uddiRequest = 
				(UDDIRequest) UDDIElementFactory.create(reader);
    		String requestName = xmlRequest.getRequestName();   
			// The response object is chosen by request name, not by the parsed element, so each
			// branch below casts it to the type it expects for that name.
			UDDIResponse uddiResponse = 
				UDDIAPIMapper.createResponse(requestName);
    		// The base-class hook runs on the request and response pair before authentication or
    		// dispatch.
    		preprocess(uddiRequest, uddiResponse);
    		
    		// Every publish call must carry auth info. A request type without it is rejected as
    		// unsupported before any data access.
    		if (!(uddiRequest instanceof UDDISecuredRequest))
    		{
    			throw new UDDIException(UDDIError.EX_unsupported);
    		}    		
    		else if (!requestName.equals("get_authToken") && 
					 !requestName.equals("discard_authToken"))
    		{
				AuthInfo ai = ((UDDISecuredRequest) uddiRequest).getAuthInfo();
				// Any UDDIException from authenticate stops the call here, before dispatch, and
				// the first catch turns it into a SOAP fault.
				mySecurityManager.authenticate(
					ai, UDDIRole.publisher);				
    		}
    		    		    		
    		// The delete calls return no data, so the success disposition report is added only
    		// after the provider returns. If the provider throws, no success entry is written and
    		// a fault is sent instead.
    		if (requestName.equals("delete_binding"))
    		{
    			myDataProvider.deleteBinding((DeleteBinding) uddiRequest);
    			formatDispositionReport((DispositionReport) uddiResponse);
    		}
    		else if (requestName.equals("delete_business"))
    		{
    			myDataProvider.deleteBusiness(
    				(DeleteBusiness) uddiRequest);
    			formatDispositionReport((DispositionReport) uddiResponse);
    		}
    		else if (requestName.equals("delete_service"))
    		{
    			myDataProvider.deleteService(
    				(DeleteService) uddiRequest);
    			formatDispositionReport((DispositionReport) uddiResponse);
    		}
    		else if (requestName.equals("delete_tModel"))
    		{
    			myDataProvider.deleteTModel(
    				(DeleteTModel) uddiRequest);
    			formatDispositionReport((DispositionReport) uddiResponse);
    		}
    		else if (requestName.equals("discard_authToken"))
    		{
				AuthInfo ai = ((UDDISecuredRequest) uddiRequest).getAuthInfo();
    			// signout is handed the disposition report directly, so this branch does not add
    			// the success entry itself.
    			mySecurityManager.signout(ai, 
    				(DispositionReport) uddiResponse);    			
    		}
    		else if (requestName.equals("get_authToken"))
    		{
				// signin is given the AuthToken response to fill for the new session.
				mySecurityManager.signin(
					(GetAuthToken) uddiRequest,	(AuthToken) uddiResponse);
    		}
    		else if (requestName.equals("get_registeredInfo"))
    		{
    			myDataProvider.getRegisteredInfo(
    				(GetRegisteredInfo) uddiRequest, 
    				(RegisteredInfo) uddiResponse);
    		}
    		else if (requestName.equals("save_binding"))
    		{
				myDataProvider.saveBinding( 
					(SaveBinding) uddiRequest,
					(BindingDetail) uddiResponse);    			
    		}
    		else if (requestName.equals("save_business"))
    		{
				myDataProvider.saveBusiness(
					(SaveBusiness) uddiRequest,	
					(BusinessDetail) uddiResponse);    			
    		}
    		else if (requestName.equals("save_service"))
    		{
				myDataProvider.saveService(
					(SaveService) uddiRequest, (ServiceDetail) uddiResponse);    			
    		}
    		else if (requestName.equals("save_tModel"))
    		{
				myDataProvider.saveTModel(
					(SaveTModel) uddiRequest, (TModelDetail) uddiResponse);    			
    		}
    		else if (requestName.equals("add_publisherAssertions"))
    		{
				// add_publisherAssertions and delete_publisherAssertions follow the delete
				// pattern. set, get and status-report instead let the provider fill the typed
				// response.
				myDataProvider.addPublisherAssertions(
					(AddPublisherAssertions) uddiRequest);    
				formatDispositionReport((DispositionReport) uddiResponse);			
    		}
    		else if (requestName.equals("delete_publisherAssertions"))
    		{
				myDataProvider.deletePublisherAssertions(
					(DeletePublisherAssertions) uddiRequest);
				formatDispositionReport((DispositionReport) uddiResponse);
    		}
    		else if (requestName.equals("set_publisherAssertions"))
    		{    			
				myDataProvider.setPublisherAssertions(
					(SetPublisherAssertions) uddiRequest,
					(PublisherAssertions) uddiResponse);
    		}
    		else if (requestName.equals("get_publisherAssertions"))
    		{
    			myDataProvider.getPublisherAssertions(
    				(GetPublisherAssertions) uddiRequest,
    				(PublisherAssertions) uddiResponse);
    		}
    		else if (requestName.equals("get_assertionStatusReport"))
    		{
    			myDataProvider.getAssertionStatusReport( 
    				(GetAssertionStatusReport) uddiRequest,
    				(AssertionStatusReport) uddiResponse);
    		}
    		
    		// A name that matches no branch falls through to here, and the mapper's response is
    		// then serialized unchanged. Only a null from the mapper is rejected, with the request
    		// name given as both message arguments.
    		if (null == uddiResponse)
    		{
    			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
    				new String[] {requestName, requestName});
    		}
    		
    		response = postprocess(uddiResponse);
    		// The success audit line is written only after postprocess returns, so an exception
    		// during serialization is logged as a failure instead.
    		UDDIAudit.log("Success (publish): In:" +
				xmlRequest.getRequestName() + " Out:" + uddiResponse.getTag() +
				" v" + xmlRequest.getGeneric());
    	}
    	catch(UDDIException e)
    	{
			UDDIAudit.log("FAILED (publish): { generic: " +
				xmlRequest.getGeneric() + " request: " +
				xmlRequest.getMessage().trim());    		
    		// UDDI errors keep their own error number, message and fault side in the SOAP fault
    		// returned to the caller.
    		response = createSOAPFaultMessage(xmlRequest.getGeneric(),
    			e.getError(), e.getErrorMessage(), e.getErrorSide());
			UDDIAudit.log("response: " + response.trim());    		
			UDDIAudit.log(e);    		
			UDDIAudit.log("} FAILED ========================================");
    	}
    	catch(Exception e)
    	{
			UDDIAudit.log("FAILED (publish): { generic: " +
				xmlRequest.getGeneric() + " request: " +
				xmlRequest.getMessage().trim());    		
    		// Any other exception, including a cast failure when the parsed element does not fit
    		// the request name, is reported as error 10500 on the Server side, with the exception
    		// text as the message.
    		response = createSOAPFaultMessage(xmlRequest.getGeneric(),
    			10500, 
    			e.toString(), "Server");
    		UDDIAudit.log("response: " + response.trim());    		
			UDDIAudit.log(e);			
			UDDIAudit.log("} FAILED ========================================");
    	}
    	return response;
    }
    
    /**
     * Fills the mapper's empty disposition report with one result whose error code is E_success
     * and errno is 0. This is the success answer for calls that return no data.
     */
    private void formatDispositionReport(DispositionReport res)
    	throws UDDIException
    {
		Result result = res.addResult();
		ErrInfo errInfo = result.addErrInfo();
		AttrErrCode errCode = errInfo.addErrCode();
		errCode.setValue("E_success");
		AttrErrno errNo = result.addErrno();
		errNo.setValue(Integer.toString(0));		
    }

}
