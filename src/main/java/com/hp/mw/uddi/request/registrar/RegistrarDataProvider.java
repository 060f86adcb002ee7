package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.response.DispositionReport;

/** 
 * <p>Interface for data providers to implement in order to support UDDI
 * Registrar requests. These requests are sent to the UDDI Registrar to
 * create, change and remove accounts in the user repository
 *
 * @see RegistrarRequestHandler
 */
public interface RegistrarDataProvider {

   /**
    * create an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param createAccount the object to process.
    * @param confirmAccount the response.
    * 
    * @throws UDDIException 
    */
   public void createAccount(CreateAccount createAccount, 
	ConfirmAccount confirmAccount)
      throws UDDIException;

   /**
    * activate an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param activateAccount the object to process.
    * @param dr the response.
    * 
    * @throws UDDIException 
    */
   public void activateAccount(ActivateAccount activateAccount,
	DispositionReport dr)
      throws UDDIException;

   /**
    * update an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param updateAccount the object to process.
    * @param dr the response.
    * 
    * @throws UDDIException 
    */
   public void updateAccount(UpdateAccount updateAccount, DispositionReport dr)
      throws UDDIException;

   /**
    * delete an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param deleteAccount the object to process.
    * @param user the account name (the login).
    * @param dr the response.
    * 
    * @throws UDDIException 
    */
   public void deleteAccount(DeleteAccount deleteAccount, String user,
	DispositionReport dr)
      throws UDDIException;

   /**
    * query an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param getAccountInfo the object to process.
    * @param info the response.
    * 
    * @throws UDDIException 
    */
   public void getAccountInfo(GetAccountInfo getAccountInfo, AccountInfoResponse info)
      throws UDDIException;

   /**
    * verify account password.
    *
    * @param authInfo the object to verify
    * @param limits used to return the account limit data.
    * 
    * @throws UDDIException 
    */
   public void getAccountInfo(AuthInfo authInfo, AccountLimits limits)
      throws UDDIException;

   /**
    * query an account.  This 
    * method throws an exception 
    * if there is a problem with the object.
    *
    * @param getAccountDetail the object to process.
    * @param ad the response.
    * 
    * @throws UDDIException 
    */
   public void getAccountDetail(GetAccountDetail getAccountDetail, 
	AccountDetail ad)
      throws UDDIException;

}
