package com.hp.mw.uddi.security;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.DispositionReport;

/**
 * This is the interface which defines the contracts the UDDI security provider
 * model should confirm to
 *
 *
 */
public interface SecurityProvider {
    /**
     * Used by new users to signup to the UDDi Service. Implementations that do
     * not support account creation throw an exception.
     *
     * @param request -- the parameters to be used to create an account
     * @param response -- would return the confirmation code after successful
     *
     *
     * @exception UDDIException -- Exception thrown case of Request Error
     */
    public void signup(CreateAccount request,
        ConfirmAccount response)
        throws UDDIException;

    /**
     * This function is called when a user logsin to the system to obtain the
     * AuthToken.
     *
     *
     * @param request -- Credentials required to login
     * @param response -- the value of the AuthToken to be put on AuthHeader
     *
     *
     * @exception UDDIException -- thrown in case of Request Errors
     */
    public void signin(GetAuthToken request, AuthToken response)
        throws UDDIException;

    /**
     * This function provides a means to signout of the system. It includes
     * transferring the calls to the specific implementation, UDDI P, U etc to
     * do the necessary housekeeping to maintain the state of the system
     *
     *
     * @param authInfo -- credentials of the user
     * @param response -- DispositionReport
     *
     * @exception UDDIException -- throw Request Errors
     */
    public void signout(AuthInfo authInfo,
        DispositionReport response)
        throws UDDIException;

    /**
     *Delete an account with the UDDI system and responds with successful
     * deletion with DispositionReport Response.
     *
     *
     * @param request -- request the values to be used to delete account
     * @param response -- DispositionReport
     *
     * @exception UDDIException -- thrown in case of Request Errors
     *
     *
     */
    public void signout(DeleteAccount request,
        DispositionReport response)
        throws UDDIException;

    /*
     * Authenticate method checks the AuthToken and authorization before
     * executing any action. The authInfo include the AuthToken and the role
     * includes the authorization. Implementations validate these and fill in
     * the Account limits
     */
    public void authenticate(AuthInfo authInfo,
        UDDIRole desiredRole)
        throws UDDIException;
}
