package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/** 
 * RegistrarRequestHandler is used to create all the object required to
 * support UDDI Registrar Requests.
 *
 * @see RegistrarDataProvider
 */
public class RegistrarRequestHandler {

   /**
    * Only the static factory is used, so no instances are made.
    */
   private RegistrarRequestHandler() {}

   /** 
    * create the object to parse the request.
    *
    * @param nsURI the namespace.
    * @param tag the tag of the object to create.
    */
   public static UDDIElement create(String nsURI, String tag)
      throws UDDIException
   {
      UDDIElement ret = null;
      // The request must be in exactly this namespace, compared case-sensitively.
      String AR2 = "urn:hp-uddi-org:registrar_api_v2";

      // A null or foreign namespace yields null rather than an error, so other handlers can be
      // tried.
      if ((null == nsURI) || (!nsURI.equals(AR2))) return null;

      // A null or empty tag also yields null.
      if ((null == tag) || (0 == tag.length()))
      {
         return null;
      } else if (tag.equals("create_account"))
      {
         ret = new CreateAccount();
      } else if (tag.equals("activate_account"))
      {
         ret = new ActivateAccount();
      } else if (tag.equals("delete_account"))
      {
         ret = new DeleteAccount();
      } else if (tag.equals(GetAccountInfo.TAG))
      {
         ret = new GetAccountInfo();
      } else if (tag.equals(GetAccountDetail.TAG))
      {
         ret = new GetAccountDetail();
      } else if (tag.equals(UpdateAccount.TAG))
      {
         ret = new UpdateAccount();
      } else
      {
         // A tag in this namespace that is not recognised fails instead of returning null.
         throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
            new String[]{"RegistrarRequestHandler", tag});
      }

      return ret;
   }
}
