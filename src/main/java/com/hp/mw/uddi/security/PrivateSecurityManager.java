package com.hp.mw.uddi.security;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.registrar.AccountInfo;
import com.hp.mw.uddi.request.registrar.AccountLimits;
import com.hp.mw.uddi.request.registrar.ActivateAccount;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.ContactAddress;
import com.hp.mw.uddi.request.registrar.ContactPerson;
import com.hp.mw.uddi.request.registrar.ContactPhone;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DefaultActions;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.registrar.RegistrarDataProvider;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.DispositionReport;

/**
 * The private version of Security Manager. This is the default instance
 * returned by the SecurityManager.getInstance() method depending on the values
 * in the Config file.
 *
 *Here the Security Manager uses a TokenManager to maintain the Authentication
 *Token for the current Session and creates a default account on first login
 *
 */
public class PrivateSecurityManager extends SecurityManager {
    private static SecurityManager instance = null;
    private TokenManager myTokenManager = new TokenManager();

    static synchronized public SecurityManager getInstance()
        throws UDDIException {
        if (null == instance) {
            instance = new PrivateSecurityManager();
        }

        return instance;
    }

    private PrivateSecurityManager()
        throws UDDIException {
    }

    /**
     * Account creation is not supported in this instance; accounts are
     * created automatically on first signin.
     *
     * @param request -- CreateAccount
     * @param response -- ConfirmAccount
     *
     *
     * @exception UDDIException -- always thrown as unsupported
     */
    public void signup(CreateAccount request, ConfirmAccount response)
        throws UDDIException {
        throw new UDDIException(UDDIError.EX_unsupported);
    }

    /**
     * Logoin request is carried out at the request of Publisher or Subscriber.
     * The TokenManager authenticates the user and generates the authentication
     * token. If the credentials are unknown, a default account is created and
     * activated and the authentication is retried.
     *
     *
     * @param request -- GetAuthToken is request user id/passwd
     * @param response -- AuthToken is the authentication token issued
     *
     *
     */
    public void signin(GetAuthToken request, AuthToken response)
        throws UDDIException {
        AccountInfo accInfo = new AccountInfo();
  
        accInfo.setLogin(request.getUserID().getValue());
        accInfo.setPassword(request.getCred().getValue());

        callEnterpriseSecurityManager(accInfo);

        try {
            myTokenManager.authenticate(request, response);
        } catch (UDDIException ue) {
            if (10150 != ue.getError()) {
                throw ue;
            }
            createDefaultAccount(accInfo);

          // In this case behave as if signup was called
          // first
          RegistrarDataProvider accountManager = AccountManager.getInstance();
      
          CreateAccount createAccountReq = new CreateAccount();
          createAccountReq.setAccountInfo(accInfo);
          ConfirmAccount confirmAccountRes = new ConfirmAccount();
          accountManager.createAccount(createAccountReq,confirmAccountRes);
        
          ActivateAccount activateAccountReq = new ActivateAccount();
          DispositionReport dispositionRes = new DispositionReport();
          activateAccountReq.setConfirmationCode(confirmAccountRes.getConfirmationCode());
          accountManager.activateAccount(activateAccountReq,dispositionRes);
          myTokenManager.authenticate(request, response);
        }
    }

    /**
     * Authenticate individual requests to the Service Provider and transfer the
     * call to TokenManager which validates the authentication. Then the
     * Transfer is made to the AccountManager with a AuthInfo to obtain the
     * Account limits for the specific account
     *
     * @param authInfo -- AuthInfo as per the request
     * @param role -- the desired role
     *
     */
    public void authenticate(AuthInfo authInfo, UDDIRole role)
        throws UDDIException {
        myTokenManager.authenticate(authInfo, role);
       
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

    /**
     * Issue an Account Deletion request for specific deletion of the user
     * accounts. The user is signed out and the account is deleted by the
     * AccountManager.
     *
     *
     * @param request -- DeleteAccount request for deletion
     * @param response -- DispositionReport
     *
     * @exception UDDIException -- in case of Request Errors
     */
    public void signout(DeleteAccount request, DispositionReport response)
        throws UDDIException {

        RegistrarDataProvider accountManager = AccountManager.getInstance();

        AuthInfo ai = request.getAuthInfo();
        String login = myTokenManager.readLogin(ai);
 
        myTokenManager.signout(ai,response);
        accountManager.deleteAccount(request, login, response);
    }

    private void createDefaultAccount(AccountInfo accInfo) throws UDDIException {
       UDDIConfig conf = UDDIConfig.getInstance();
       
       String none = new String("none");
       // Fill the account with placeholder values and configured limits. E-mails must be
       // unique among accounts, so the login stands for it.
       accInfo.setJobTitle(none);
       accInfo.setCompanyName(conf.get("OPERATOR_NAME"));
       accInfo.setDepartmentName(none);
       accInfo.setWebPageURL(none);
       accInfo.setLanguage(conf.get("PREFERRED_LANGUAGE"));
       accInfo.setSecretAnswer(none);
       accInfo.setSecretQuestion(none);
       accInfo.setEmail(accInfo.getLogin().toString());
       
       ContactPhone phone = accInfo.addContactPhone();
       phone.setCountryCode("0");
       phone.setAreaCode("000");
       phone.setLocalNumber("0000000");
       phone.setExtension("000");
 
       ContactPerson person = accInfo.addContactPerson();
       person.setSalutation(none);
       person.setFirstName(none);
       person.setMiddleName(none);
       person.setLastName(none);
       person.setSuffix(none);

       ContactAddress address = accInfo.addContactAddress();
       address.setStreet(none);
       address.setCity(none);
       address.setState(none);
       address.setZip(none);
       address.setCountry(none);

       DefaultActions actions = accInfo.addDefaultActions();
       actions.setRelationshipEnablement("accept");
       actions.setContactMechanism(none);
       actions.setReceiveHPOffers("no");
       actions.setReceiveOtherOffers("no");
       
       AccountLimits accountLimits = accInfo.addAccountLimits();
       accountLimits.setMaxEntities(conf.get("MAX_BUSINESS_ENTITIES_PER_ACCOUNT"));
       accountLimits.setMaxServicesPerEntity(conf.get("MAX_BUSINESS_SERVICES_PER_ENTITY"));
       accountLimits.setMaxBindingTemplatesPerService(conf.get("MAX_BINDING_TEMPLATES_PER_SERVICE"));
       accountLimits.setMaxPublisherAssertions(conf.get("MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT"));
       accountLimits.setMaxTModels(conf.get("MAX_TMODELS_PER_ACCOUNT"));
    }
    
    private void callEnterpriseSecurityManager(AccountInfo accInfo) throws UDDIException {
        // Placeholder for an enterprise security check; currently does nothing.
    }
}
