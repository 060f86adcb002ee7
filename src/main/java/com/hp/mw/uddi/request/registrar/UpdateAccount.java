package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * "update_account" is sent to the UDDI Registrar to
 * change an account. The caller is required 
 * to provide valid login credentials with the request.
 *
 * @see AccountInfo
 */
public class UpdateAccount extends UDDISecuredRequest
{
   
   /** the tag name of this element */
   public static final String TAG = "update_account";
   
   
   /**
    * Required by validate, though it may be null while the request is being built.
    */
   private AccountInfo info = null;
   
   /**
    * construct an object of class AccountInfo with a tag of "accountInfo".
    */
   public AccountInfo addAccountInfo()
   {
      // Created on first use; a repeated "accountInfo" element reuses this same object.
      if(null == this.info) this.info = new AccountInfo();
      return this.info;
   }

   /**
    * use a specific AccountInfo with tag (or element) "accountInfo". This 
    * object should be built by the caller.
    *
    * @param info the object with tag "accountInfo" to set.
    */
   public void setAccountInfo(AccountInfo info)
   {
      // Stored as given with no check, so null clears it.
      this.info = info;
   }

   /**
    * return the object representing the element "accountInfo".
    * Note that this object might not be valid yet.
    */
   public AccountInfo getAccountInfo() { return this.info; }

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
      // The namespace is ignored. Other children go to the parent class, which handles the
      // secured-request elements.
      if(type.equals("accountInfo")) return addAccountInfo();
      else	return super.addElement(nsURI, type);
   }

   /** 
    * return the XML string representation of this element and its content
    * compliant with UDDI protocol v1.0. In this case the 
    * current UDDI protocol v1.0 doesn't support this feature.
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
      s.append("<").append(getTag()).append(super.toXMLv2());
      if (null != this.info) s.append(this.info.toXMLv2());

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
      // The parent's checks run first, so their errors come before a missing accountInfo is
      // reported.
      super.validate();
      if (null != this.info) this.info.validate();
      else errorMissingRequiredElement("accountInfo");
   }

   public String getTag()
   {
      return TAG;
   }

}
