/*
 * Answers remote authenticate calls by checking a login and password against the AccountInfo
 * table. getResponse parses the request and runs the base-class hooks. For the authenticate name,
 * doAuthentication writes an auth code into the response, and readPassword performs the database
 * lookup. Errors are only written to the audit log, so a failed call returns null rather than a
 * SOAP fault.
 */
package com.hp.mw.uddi.service;

import com.hp.mw.uddi.dpi.DatabasePoolManager;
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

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

			// Other names pass the mapper's response through unchanged. The null test keeps a
			// missing name from throwing at this point.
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
			// Neither catch builds a fault message, so the returned response stays null.
			UDDIAudit.log(e);    		
    	}
    	catch(Exception e)
    	{
			UDDIAudit.log(e);			
    	}
    	return response;
    }
    
	/**
	 * Outcomes: a missing or empty login gives E_authInvalidLogin. A missing password, a wrong
	 * one, or an unknown login gives E_authInvalidPassword. Only an exact match gives
	 * E_authSuccess. The login is copied to the response whenever one is present.
	 */
	private void doAuthentication(Authenticate authReq, AuthenticationInfo authInfo)
		throws UDDIException, SQLException
	{
		UDDIString uLogin = authReq.getLogin();
		if (null != uLogin)
		{
			authInfo.setLogin(uLogin);
			String login = uLogin.getValue();
			if (null != login && 0 < login.length())
			{
				UDDIString uPassword = authReq.getPassword();
				// An unknown login makes readPassword return null, and equals(null) is false, so
				// it is reported as a bad password rather than a bad login.
				if (null != uPassword && uPassword.getValue().equals(readPassword(login)))
				{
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

	/**
	 * The account's stored password, or null when no account has this login.
	 */
	private String readPassword(String login) throws UDDIException, SQLException
	{
		// Each lookup takes a connection from the "uddi" pool and closes it in the finally block,
		// so it is released even when the query throws.
		Connection conn = DatabasePoolManager.getInstance().getConnection("uddi");
		try
		{
			PreparedStatement ps = conn.prepareStatement("SELECT password FROM AccountInfo WHERE login = ?");
			ps.setString(1, login);
			ResultSet rs = ps.executeQuery();
			// Only the first matching row is read; no matching row yields null.
			String password = rs.next() ? rs.getString("password") : null;
			ps.close();
			return password;
		}
		finally
		{
			conn.close();
		}
	}
}
