/*
 * Handles account registration calls. It parses the XML request, gets the mapper's response for
 * its name, and routes by name to the account manager or the security manager. Unlike the publish
 * path, it skips the preprocess and postprocess hooks and serializes with toXMLv2 directly. It
 * checks a token only for update_account. Three branches replace the mapper's response with a
 * prebuilt success report that the provider is then handed. Failures become SOAP faults and are
 * audited, so getResponse does not throw.
 */
package com.hp.mw.uddi.service;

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
import com.hp.mw.uddi.request.registrar.AccountDetail;
import com.hp.mw.uddi.request.registrar.AccountInfoResponse;
import com.hp.mw.uddi.request.registrar.ActivateAccount;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.registrar.GetAccountDetail;
import com.hp.mw.uddi.request.registrar.GetAccountInfo;
import com.hp.mw.uddi.request.registrar.RegistrarDataProvider;
import com.hp.mw.uddi.request.registrar.UpdateAccount;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.UDDIResponse;
import com.hp.mw.uddi.security.AccountManager;
import com.hp.mw.uddi.security.SecurityManager;
import com.hp.mw.uddi.security.UDDIRole;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.StringReader;

public class RegistrarService extends UDDIService
{
	private RegistrarDataProvider myDataProvider = null;
	private SecurityManager mySecurityManager = null;
	
	public RegistrarService() throws UDDIException
	{
		// The account manager singleton acts as the registrar data provider for activation,
		// detail, info and update calls.
		myDataProvider = AccountManager.getInstance();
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
			UDDIRequest uddiRequest = 
				(UDDIRequest) UDDIElementFactory.create(reader);
    		String requestName = xmlRequest.getRequestName();   
			UDDIResponse uddiResponse = 
				UDDIAPIMapper.createResponse(requestName);
				
			// A missing or empty name is rejected as unsupported before any branch is tried.
			if (null == requestName || 0 == requestName.length())
			{
				throw new UDDIException(UDDIError.EX_unsupported);
			}

			if (requestName.equals("create_account"))
			{
    			// signup fills the ConfirmAccount response for the new account; account creation
    			// needs no auth token.
    			mySecurityManager.signup(
    				(CreateAccount) uddiRequest, (ConfirmAccount) uddiResponse);
			}
			else if (requestName.equals("activate_account"))
			{
				// create successful response as default
				uddiResponse = createSuccessfulResponse();
    			// The provider gets the prefilled success report; if it returns without changing
    			// it, the caller receives E_success.
    			myDataProvider.activateAccount(
    				(ActivateAccount) uddiRequest,
    				(DispositionReport) uddiResponse);									
			}
			else if (requestName.equals("get_accountDetail"))
			{
    			myDataProvider.getAccountDetail(
    				(GetAccountDetail) uddiRequest,
    				(AccountDetail) uddiResponse);													
			}
			else if (requestName.equals("get_accountInfo"))
			{
    			myDataProvider.getAccountInfo((GetAccountInfo) uddiRequest,
    				(AccountInfoResponse) uddiResponse);	
			}
			else if (requestName.equals("delete_account"))
			{
				// create successful response as default
				uddiResponse = createSuccessfulResponse();
    			// Account deletion goes through signout with the DeleteAccount request and the
    			// prefilled success report, and no separate token check is made here.
    			mySecurityManager.signout(
    				(DeleteAccount) uddiRequest,
    				(DispositionReport) uddiResponse);
			}
			else if (requestName.equals("update_account"))
			{				
				AuthInfo ai = 
					((UDDISecuredRequest) uddiRequest).getAuthInfo();
				// Of these operations, only account updates require a valid token with the
				// publisher role. A UDDIException here skips the update and produces a fault.
				mySecurityManager.authenticate(
					ai, UDDIRole.publisher);
				// create successful response as default
				uddiResponse = createSuccessfulResponse();
    			myDataProvider.updateAccount(
    				(UpdateAccount) uddiRequest,
    				(DispositionReport) uddiResponse);									
			}
			else
			{
				// An unrecognised name is an error here, whereas the publish service would pass
				// the mapper's response through.
				throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
					new String[] {requestName, requestName});
			}
			
			// The activate, delete and update branches always assign a new, non-null report. Only
			// the create, detail and info branches can reach this check with a null mapper
			// response.
			if (null == uddiResponse)
    		{
    			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
    				new String[] {requestName, requestName});
    		}

			// Always serialized as a version 2 document, whatever the request's generic value;
			// this matches the v2 namespace set on the success reports.
			response = uddiResponse.toXMLv2();
			UDDIAudit.log("Success (registrar): In:" +
				xmlRequest.getRequestName() + " Out:" + uddiResponse.getTag() +
				" v" + xmlRequest.getGeneric());    		
    	}
    	catch(UDDIException e)
    	{
			UDDIAudit.log("FAILED (registrar): { generic: " +
				xmlRequest.getGeneric() + " request: " +
				xmlRequest.getMessage().trim());    		
    		// UDDI errors keep their own error number, message and fault side.
    		response = createSOAPFaultMessage(xmlRequest.getGeneric(),
    			e.getError(), e.getErrorMessage(), e.getErrorSide());
			UDDIAudit.log("response: " + response.trim());    		
			UDDIAudit.log(e);    		
			UDDIAudit.log("} FAILED ========================================");
    	}
    	catch(Exception e)
    	{
			UDDIAudit.log("FAILED (registrar): { generic: " +
				xmlRequest.getGeneric() + " request: " +
				xmlRequest.getMessage().trim());    		
    		// Other exceptions, such as a ClassCastException when the parsed element does not fit
    		// the name, become Server fault 10500 carrying the exception text.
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
     * Builds a new disposition report holding one E_success result with errno 0 and the v2
     * namespace. The namespace is set here because this object replaces the mapper's instance.
     */
    private DispositionReport createSuccessfulResponse() throws UDDIException
    {
    	DispositionReport res = new DispositionReport();    	
		Result result = res.addResult();
		ErrInfo errInfo = result.addErrInfo();
		AttrErrCode errCode = errInfo.addErrCode();
		errCode.setValue("E_success");
		AttrErrno errNo = result.addErrno();
		errNo.setValue(Integer.toString(0));
		res.setXMLNS("urn:uddi-org:api_v2");
    	
    	return res;
    }
}
