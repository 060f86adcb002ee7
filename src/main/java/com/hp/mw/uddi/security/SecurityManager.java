package com.hp.mw.uddi.security;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.DispositionReport;

/**
 * This is the abstract base class to implement different flavours of the
 * security mechanism for the different instances of the UDDI instances (U,
 * P).This class itself acts as the main point of contact for the Authentication
 * services Concrete implementations of this abstract class is instantiated
 * based on the configuration but should be made transparent to the callers
 * thru the Factory method getInstance()
 *
 */
public abstract class SecurityManager implements SecurityProvider {
    private static SecurityManager instance = null;

    /**
     * Singleton accessor
     *
     * @return the configured SecurityManager
     */
    static synchronized public SecurityManager getInstance()
        throws UDDIException {
        if (null == instance) {
            UDDIConfig conf = UDDIConfig.getInstance();
            String isSignupRequired = conf.get("REQUIRE_SIGNUP_USER");

            if ((null != isSignupRequired) && isSignupRequired.equals("1")) {
                instance = PublicSecurityManager.getInstance();
            } else {
                instance = PrivateSecurityManager.getInstance();
            }
        }

        return instance;
    }

    public abstract void authenticate(AuthInfo authInfo, UDDIRole role)
        throws UDDIException;

    public abstract void signout(DeleteAccount request,
        DispositionReport response)
        throws UDDIException;

    public abstract void signout(AuthInfo authInfo, DispositionReport response)
        throws UDDIException;

    public abstract void signin(GetAuthToken request, AuthToken response)
        throws UDDIException;

    public abstract void signup(CreateAccount request, ConfirmAccount response)
        throws UDDIException;
}
