package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * "get_accountDetail" is sent to the UDDI Registrar to
 * provide detailed information about an account.
 */
public class GetAccountDetail extends UDDIRequest
{
   
   /** the tag name of this element */
   public static final String TAG = "get_accountDetail";
    
   /** the tag name of the login element */
   private static final String LOGIN_TAG = "login";
    
   private UDDIString login = null;

   /**
    * construct an object of class UDDIString with a tag of "login".
    * 
    * @throws UDDIException 
    */
   public UDDIString addLogin()
      throws UDDIException
   {
      // Created on first use; later calls return the same object, so a repeated "login" element
      // from the parser reuses one instance.
      if(null == this.login) this.login = new UDDIString(LOGIN_TAG);
      return this.login;
   }

   /**
    * use a specific UDDIString with tag (or element) "login". This 
    * object should be built by the caller.
    *
    * @param new_login the object with tag "login" to set.
    * 
    * @throws UDDIException 
    */
   public void setLogin(UDDIString new_login)
      throws UDDIException
   {
      // A null argument or one whose tag is not exactly "login" is rejected before anything is
      // stored.
      if (null == new_login) errorInvalidElement(LOGIN_TAG);
      String tag = new_login.getTag();
      if ((null == tag) || (!tag.equals(LOGIN_TAG)))
         { errorInvalidElement(LOGIN_TAG); }
      // Only the text is taken over. The caller's object is never stored; its value goes into this
      // request's own "login" element.
      setLogin(new_login.toString());
   }

   /**
    * create an object of class UDDIString with a tag of "login" and
    * a value.
    *
    * @param new_login the value of the "login" tag element.
    *
    * @throws UDDIException 
    */
   public void setLogin(String new_login)
      throws UDDIException
   {
      // Keeps an existing element and only replaces its value, so an object already returned by
      // getLogin or addLogin sees the change.
      if (null == this.login)
         this.login = new UDDIString(LOGIN_TAG, new_login);
      else
         this.login.setValue(new_login);
   }

   /**
    * return the object representing the element
    * "login". Note that this object might not be valid yet.
    */
   public UDDIString getLogin() { return this.login; }

   /**
    * called by the parser to allow the build of an element of a 
    * certain type.
    *
    * @param nsURI the namespace URI of the object to add.
    * @param type the tag to add.
    */
   public UDDIElement addElement(String nsURI, String type)
      throws UDDIException
   {
      // The namespace is not checked. Any child other than "login" fails with the parent tag and
      // the offending tag.
      if(type.equals(LOGIN_TAG)) return addLogin();

      // if here then invalid choice
      throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,new String[]{
         getTag(), type
      });
   }

   /** 
    * return the XML string representation of this element and its content
    * compliant to UDDI protocol v1.0. In this case the 
    * current UDDI protocol version 1.0 doesn't support this feature.
    * 
    * @throws UDDIException 
    */
   public String toXMLv1()
      throws UDDIException
   {

      // This request has no v1 form, so this always throws.
      throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
      new String[]{getTag(), getTag()});

   }
   
   /** 
    * return the XML string representation of this element and its content
    * compliant to UDDI protocol v2.0.
    * 
    * @throws UDDIException 
    */
   public String toXMLv2()
      throws UDDIException
   {

      StringBuffer s = new StringBuffer();
      s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
      if (null != this.login) s.append(this.login.toXMLv2());

      s.append("</").append(getTag()).append(">");
      return s.toString();
   }

   /**
    * validate the object.  This method throws an exception 
    * if there is a problem with the object.
    * 
    * @throws UDDIException 
    */
   public void validate()
      throws UDDIException
   {
      // "login" is the one required child; without it validation fails.
      if (null != this.login)
         this.login.validate();
      else
         errorMissingRequiredElement(LOGIN_TAG);
   }

   public String getTag()
   {
      return TAG;
   }

}
