package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * "get_accountInfo" is sent to the UDDI Registrar to
 * query an account. Exactly one of login, email, authorizedName or
 * authInfo must be given.
 */
public class GetAccountInfo extends UDDIRequest
{
   
   /** the tag name of this element */
   public static final String TAG = "get_accountInfo";
       
   /** the tag name of the login element */
   private static final String LOGIN_TAG = "login";
    
   /** the tag name of the email element */
   private static final String EMAIL_TAG = "email";
    
   /** the tag name of the "authorizedName" element */
   private static final String AUTHORIZED_NAME_TAG = "authorizedName";
    
   /** the tag name of the "authInfo" element */
   private static final String AUTH_INFO_TAG = "authInfo";
   
   /**
    * At most one of these four may be set when validate runs, though the setters and add methods
    * do not enforce that.
    */
   private UDDIString login = null;
   private UDDIString email = null;
   private UDDIString authorizedName = null;
   private AuthInfo   authInfo = null;

   /**
    * construct an object of class UDDIString with a tag of "login".
    * 
    * @throws UDDIException 
    */
   public UDDIString addLogin()
      throws UDDIException
   {
      // Created on first use; a repeated "login" element reuses this same object.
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
      // A null argument or a tag other than exactly "login" is rejected before anything changes.
      if (null == new_login) errorInvalidElement(LOGIN_TAG);
      String tag = new_login.getTag();
      if ((null == tag) || (!tag.equals(LOGIN_TAG)))
         { errorInvalidElement(LOGIN_TAG); }
      // Only the value is copied into this request's own element; the passed object is not kept.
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
      // Updates the value in place so references handed out earlier stay current.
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
    * construct an object of class UDDIString with a tag of "email".
    * 
    * @throws UDDIException 
    */
   public UDDIString addEmail()
      throws UDDIException
   {
      // Created on first use; a repeated "email" element reuses this same object.
      if(null == this.email) this.email = new UDDIString(EMAIL_TAG);
      return this.email;
   }

   /**
    * use a specific UDDIString with tag (or element) "email". This 
    * object should be built by the caller.
    *
    * @param new_email the object with tag "email" to set.
    * 
    * @throws UDDIException 
    */
   public void setEmail(UDDIString new_email)
      throws UDDIException
   {
      // A null argument or a tag other than exactly "email" is rejected.
      if (null == new_email) errorInvalidElement(EMAIL_TAG);
      String tag = new_email.getTag();
      if ((null == tag) || (!tag.equals(EMAIL_TAG)))
         { errorInvalidElement(EMAIL_TAG); }
      // Copies only the value; the passed object is not kept.
      setEmail(new_email.toString());
   }

   /**
    * create an object of class UDDIString with a tag of "email" and
    * a value.
    *
    * @param new_email the value of the "email" tag element.
    *
    * @throws UDDIException 
    */
   public void setEmail(String new_email)
      throws UDDIException
   {
      if (null == this.email)
         this.email = new UDDIString(EMAIL_TAG, new_email);
      else
         this.email.setValue(new_email);
   }

   /**
    * return the object representing the element
    * "email". Note that this object might not be valid yet.
    */
   public UDDIString getEmail() { return this.email; }

   /**
    * construct an object of class UDDIString with a tag of "authorizedName".
    * 
    * @throws UDDIException 
    */
   public UDDIString addAuthorizedName()
      throws UDDIException
   {
      // Created on first use; a repeated "authorizedName" element reuses this same object.
      if(null == this.authorizedName) this.authorizedName = new UDDIString(AUTHORIZED_NAME_TAG);
      return this.authorizedName;
   }

   /**
    * use a specific UDDIString with tag (or element) "authorizedName". This 
    * object should be built by the caller.
    *
    * @param newName the object with tag "authorizedName" to set.
    * 
    * @throws UDDIException 
    */
   public void setAuthorizedName(UDDIString newName)
      throws UDDIException
   {
      // A null argument or a tag other than exactly "authorizedName" is rejected.
      if (null == newName) errorInvalidElement(AUTHORIZED_NAME_TAG);
      String tag = newName.getTag();
      if ((null == tag) || (!tag.equals(AUTHORIZED_NAME_TAG)))
         { errorInvalidElement(AUTHORIZED_NAME_TAG); }
      // Copies only the value; the passed object is not kept.
      setAuthorizedName(newName.toString());
   }

   /**
    * create an object of class UDDIString with a tag of "authorizedName" and
    * a value.
    *
    * @param newName the value of the "authorizedName" tag element.
    *
    * @throws UDDIException 
    */
   public void setAuthorizedName(String newName)
      throws UDDIException
   {
      if (null == this.authorizedName)
         this.authorizedName = new UDDIString(AUTHORIZED_NAME_TAG, newName);
      else
         this.authorizedName.setValue(newName);
   }

   /**
    * return the object representing the element
    * "authorizedName". Note that this object might not be valid yet.
    */
   public UDDIString getAuthorizedName() { return this.authorizedName; }

   /**
    * construct an object of class AuthInfo with a tag of "authInfo".
    * 
    * @throws UDDIException 
    */
   public AuthInfo addAuthInfo()
      throws UDDIException
   {
      // Created on first use; a repeated "authInfo" element reuses this same object.
      if(null == this.authInfo) this.authInfo = new AuthInfo();
      return this.authInfo;
   }

   /**
    * use a specific AuthInfo with tag (or element) "authInfo". This 
    * object should be built by the caller.
    *
    * @param newInfo the object with tag "authInfo" to set.
    * 
    * @throws UDDIException 
    */
   public void setAuthInfo(AuthInfo newInfo)
      throws UDDIException
   {
      // Unlike the other setters, there is no null or tag check. The object is stored as given,
      // and null clears the choice.
      this.authInfo = newInfo;
   }

   /**
    * return the object representing the element
    * "authInfo". Note that this object might not be valid yet.
    */
   public AuthInfo getAuthInfo() { return this.authInfo; }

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

      // The namespace is ignored. An unknown child tag fails with this tag and the offending one.
      if(type.equals(LOGIN_TAG)) return addLogin();
      if(type.equals(EMAIL_TAG)) return addEmail();
      if(type.equals(AUTHORIZED_NAME_TAG)) return addAuthorizedName();
      if(type.equals(AUTH_INFO_TAG)) return addAuthInfo();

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
    * compliant with UDDI protocol v2.0.
    * 
    * @throws UDDIException 
    */
   public String toXMLv2()
      throws UDDIException
   {

      StringBuffer s = new StringBuffer();
      // Children are written in a fixed order: login, email, authorizedName, authInfo.
      s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
      if (null != this.login) s.append(this.login.toXMLv2());
      if (null != this.email) s.append(this.email.toXMLv2());
      if (null != this.authorizedName) s.append(this.authorizedName.toXMLv2());
      if (null != this.authInfo) s.append(this.authInfo.toXMLv2());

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
      // Counts how many choices are set. For example, login plus email gives 2 and fails with
      // tooManyOptions.
      int argc = 0;
      if (null != this.login) argc++;
      if (null != this.email) argc++;
      if (null != this.authorizedName) argc++;
      if (null != this.authInfo) argc++;

      // The count is checked before any child is validated, so a count error is reported first.
      if (0 == argc)
         throw new UDDIException(UDDIError.EX_NO_PARAMETERS_SPECIFIED);
      if (argc > 1)
         throw new UDDIException(UDDIError.EX_tooManyOptions);

      if (null != this.login) this.login.validate();
      if (null != this.email) this.email.validate();
      if (null != this.authorizedName) this.authorizedName.validate();
      if (null != this.authInfo) this.authInfo.validate();
   }

   public String getTag()
   {
      return TAG;
   }
}
