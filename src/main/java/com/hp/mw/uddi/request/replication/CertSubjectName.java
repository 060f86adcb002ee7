package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/** 
 * This element is used to carry the subject name contained in a
 * certificate.
 */
public class CertSubjectName extends UDDIElement
{
   /** tag name of this element */
   public static final String TAG = "certSubjectName";

   private String value = null;


   /**
    * set the value of the element.
    * 
    * @param s the new value.
    * 
    * @throws UDDIException
    */
   public void setValue (String s) throws UDDIException {
        // The check accepts everything, so any string, including null, is stored.
        this.validateValueFormat(s); this.value = s;
   }

   /**
    * retrieve the value of the element.
    */
   public String getValue() { return this.value; }

   /** 
    * set the item.
    * 
    * @param text the item to add
    * 
    * @throws UDDIException
    */
   public void addText(String text)
      throws UDDIException
   {
      // Each call replaces the value, so repeated text does not accumulate.
      setValue(text);
   }

   /**
    * return the XML string representation of this element and its content
    * 
    * @throws UDDIException
    */
   public String toXMLv2()
      throws UDDIException
   {

      StringBuffer s = new StringBuffer();
      s.append("<").append(getTag());
      s.append(">");
      // With no value, an empty element such as <certSubjectName></certSubjectName> is still
      // written.
      if (null != this.value) s.append(this.value.toString());
      s.append("</").append(getTag()).append(">");
      return s.toString();
   }

   /**
    * validate the object.  This method throws an exception 
    * if there is a problem with the object.  If nothing is thrown
    * then the object is valid.
    * 
    * @throws UDDIException
    */
   public void validate()
      throws UDDIException
   {

      // Only a null value fails here; an empty string passes.
      if (null != this.value) { this.validateValueFormat(this.value); }
      else
         throw new UDDIException(UDDIError.EX_MISSING_VALUE,
            new String[]{getTag()});
   }

   /**
    * validate the value format. Any value is accepted.
    * 
    * @param in the string to validate.
    * 
    * @throws UDDIException
    */
   public void validateValueFormat(String in)
      throws UDDIException
   {
   }

   /**
    * Returns null when no value has been set.
    */
   public String toString()
   {
      return getValue();
   }

   public String getTag()
   {
      return TAG;
   }
}
