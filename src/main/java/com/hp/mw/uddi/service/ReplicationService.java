/*
 * Handles replication calls through the same parse, map, preprocess and postprocess steps as the
 * publish service. Only do_ping is acted on: it adds an operator node ID with a fixed value to the
 * ping response. Any other name returns the mapper's response as created. A null response from the
 * mapper, or any exception, is turned into a SOAP fault and audited, so getResponse does not
 * throw.
 */
package com.hp.mw.uddi.service;

import com.hp.mw.uddi.dpi.PublishDataProvider;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrErrCode;
import com.hp.mw.uddi.request.common.AttrErrno;
import com.hp.mw.uddi.request.common.ErrInfo;
import com.hp.mw.uddi.request.common.Result;
import com.hp.mw.uddi.request.common.UDDIAPIMapper;
import com.hp.mw.uddi.request.common.UDDIElementFactory;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.replication.OperatorNodeID;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.DoPingResponse;
import com.hp.mw.uddi.request.response.UDDIResponse;
import com.hp.mw.uddi.security.SecurityManager;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.StringReader;

public class ReplicationService extends UDDIService
{

	private PublishDataProvider myDataProvider = null;
	private SecurityManager mySecurityManager = null;
	
	/**
	 * Fetches the publish data provider and the security manager when the service is built; a
	 * UDDIException from either fails construction.
	 */
	public ReplicationService() throws UDDIException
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
			UDDIRequest uddiRequest = 
				(UDDIRequest) UDDIElementFactory.create(reader);
    		String requestName = xmlRequest.getRequestName();   
			UDDIResponse uddiResponse = 
				UDDIAPIMapper.createResponse(requestName);
    		preprocess(uddiRequest, uddiResponse);
    		
    		if (requestName.equals("do_ping"))
    		{
    			// The cast assumes the mapper gives do_ping a DoPingResponse. Any other type ends
    			// in the generic catch as fault 10500.
    			DoPingResponse dpr = (DoPingResponse) uddiResponse;
    			OperatorNodeID opID = dpr.addOperatorNodeID();
    			// The node ID is a constant, so every ping answered by this service reports the
    			// same operator node.
    			opID.setValue("28bd3b2f-00ea-1000-92ed-04ea0a800104");
    		}

    		// For do_ping, a null response would already have failed at addOperatorNodeID and been
    		// reported as fault 10500. Only other names reach this check with null.
    		if (null == uddiResponse)
    		{
    			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
    				new String[] {requestName, requestName});
    		}
    		
    		response = postprocess(uddiResponse);
    		UDDIAudit.log("Success (publish): In:" +
				xmlRequest.getRequestName() + " Out:" + uddiResponse.getTag() +
				" v" + xmlRequest.getGeneric());
    	}
    	catch(UDDIException e)
    	{
			UDDIAudit.log("FAILED (publish): { generic: " +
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
			UDDIAudit.log("FAILED (publish): { generic: " +
				xmlRequest.getGeneric() + " request: " +
				xmlRequest.getMessage().trim());    		
    		// Any other exception is sent as fault 10500 on the Server side, with the exception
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
     * Adds to the given report one result with error code E_success and errno 0.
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
