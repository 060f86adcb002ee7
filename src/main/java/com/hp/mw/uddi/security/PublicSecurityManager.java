package com.hp.mw.uddi.security;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.registrar.AccountLimits;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.registrar.RegistrarDataProvider;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.DispositionReport;

/**
 * The subscription version of Security Manager. Here the Security Manager uses
 * a TokenManager to maintain the Authentication Token for the current Session
 * and the AccountManager to manage accounts
 *
 */
public class PublicSecurityManager extends SecurityManager {
    private static SecurityManager instance = null;
    private TokenManager myTokenManager = new TokenManager();

    static synchronized public SecurityManager getInstance()
        throws UDDIException {
        if (null == instance) {
            instance = new PublicSecurityManager();
        }

        return instance;
    }

    private PublicSecurityManager()
        throws UDDIException {
    }

    /**
     * Issue an Account creatation Request. Here the signup action will be
     * carried out using the AccountManager
     *
     * @param request -- CreateAccount
     * @param response -- ConfirmAccount
     *
     *
     * @exception UDDIException -- thrown if case of Request Error
     */
    public void signup(CreateAccount request, ConfirmAccount response)
        throws UDDIException {
       
       RegistrarDataProvider accountManager = AccountManager.getInstance();
       
       accountManager.createAccount(request,response);
    }

    /**
     * Logoin request is carried out at the request of Publisher or Subscriber.
     *
     *The TokenManager authenticates the user and generates the authentication
     *token
     *
     *
     * @param request -- GetAuthToken is request user id/passwd
     * @param response -- AuthToken is the authentication token issued
     *
     *
     */
    public void signin(GetAuthToken request, AuthToken response)
        throws UDDIException {

     
        myTokenManager.authenticate(request, response);
    }

    /**
     * Authenticate individual requests to the Service Provider and 
     * transfer the call to TokenManager which validates the authentication.
     *Then the Transfer is made to the AccountManager with a AuthInfo to obtain
     *the Account limits for the specific account
     *
     * @param authInfo -- AuthInfo as per the request
     * @param role -- the desired role
     *
     */
    public void authenticate(AuthInfo authInfo, UDDIRole role)
        throws UDDIException {
        myTokenManager.authenticate(authInfo,role);
        
        RegistrarDataProvider accountManager = AccountManager.getInstance();
        AccountLimits acctLimits = new AccountLimits();

        accountManager.getAccountInfo(authInfo,acctLimits);
        authInfo.getUserContext().setLimits(acctLimits);
        
    }

    /**
     * Issue an Signout request to the TokenManager using the AuthInfo.
     *
     * @param authInfo -- AuthInfo object for credentials
     * @param response -- DispositionReport
     *
     * @exception UDDIException -- throw Request Errors
     */
    public void signout(AuthInfo authInfo, DispositionReport response)
        throws UDDIException {
        myTokenManager.signout(authInfo,response);
    }

    public void signout(DeleteAccount request, DispositionReport response)
        throws UDDIException {
        RegistrarDataProvider accountManager = AccountManager.getInstance();

        AuthInfo ai = request.getAuthInfo();
        String login = myTokenManager.readLogin(ai);
 
        myTokenManager.signout(ai,response);
        accountManager.deleteAccount(request, login, response);
    }
}
