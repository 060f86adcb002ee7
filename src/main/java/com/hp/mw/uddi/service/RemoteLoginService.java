package com.hp.mw.uddi.service;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.auth.Authenticate;
import com.hp.mw.uddi.request.auth.AuthenticationInfo;
import com.hp.mw.uddi.request.common.UDDIAPIMapper;
import com.hp.mw.uddi.request.common.UDDIElementFactory;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIString;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.response.UDDIResponse;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.StringReader;

public class RemoteLoginService extends UDDIService
{
	public RemoteLoginService() throws UDDIException
	{
		super();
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
			UDDIAudit.log("ZZ: TRACE: DEBUG:");
			// the raw request carries the password, so only its name is logged
			UDDIAudit.log(xmlRequest.getRequestName());
			StringReader reader = new StringReader(xmlRequest.getMessage());
			UDDIRequest uddiRequest = 
				(UDDIRequest) UDDIElementFactory.create(reader);
    		String requestName = xmlRequest.getRequestName();   
			UDDIResponse uddiResponse = 
				UDDIAPIMapper.createResponse(requestName);
			
    		preprocess(uddiRequest, uddiResponse);

			if (null != requestName && requestName.equals("authenticate"))
			{
				doAuthentication((Authenticate) uddiRequest, 
					(AuthenticationInfo) uddiResponse);
			}
			
			response = postprocess(uddiResponse);			
			UDDIAudit.log("ZZ: TRACE: DEBUG:");
			UDDIAudit.log(response);
    	}
    	catch(UDDIException e)
    	{
			UDDIAudit.log(e);    		
    	}
    	catch(Exception e)
    	{
			UDDIAudit.log(e);			
    	}
    	return response;
    }
    
	private void doAuthentication(Authenticate authReq, AuthenticationInfo authInfo)
		throws UDDIException
	{
		UDDIString uLogin = authReq.getLogin();
		if (null != uLogin)
		{
			authInfo.setLogin(uLogin);
			String login = uLogin.getValue();
			if (null != login && 0 < login.length())
			{
				UDDIString uPassword = authReq.getPassword();
				if (null != uPassword)
				{
					uPassword.getValue();
					authInfo.setAuthCode("E_authSuccess");
				}
				else
				{
					authInfo.setAuthCode("E_authInvalidPassword");
				}
			}		
			else
			{
				authInfo.setAuthCode("E_authInvalidLogin");
			}
		}
		else
		{
			authInfo.setAuthCode("E_authInvalidLogin");		
		}
	}
}
