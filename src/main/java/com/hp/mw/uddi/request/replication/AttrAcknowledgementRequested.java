package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/** 
 * The acknowledgementRequested attribute. Its value must be
 * "true" or "false".
 */
public class AttrAcknowledgementRequested extends UDDIElement
{
   /** tag name of this element */
   public static final String TAG = "acknowledgementRequested";

   private String value = null;
   /**
    * Allowed values are matched exactly and case-sensitively, so "True" or "TRUE" is rejected.
    */
   private String[] restriction = {"true", "false"};


   /**
    * set the value of the attribute.
    * 
    * @param s the new value.
    * 
    * @throws UDDIException
    */
   public void setValue (String s) throws UDDIException {
        // The value is checked before it is assigned, so a rejected value leaves the old one in
        // place.
        this.validateValueFormat(s); this.value = s;
   }

   /**
    * retrieve the value of the attribute.
    */
   public String getValue() { return this.value; }

   /** 
    * set the value from the parsed text.
    * 
    * @param text the item to add
    * 
    * @throws UDDIException
    */
   public void addText(String text)
      throws UDDIException
   {
      // Parsed text goes through the same check as setValue.
      setValue(text);
   }

   /**
    * return the XML string representation of this attribute
    * 
    * @throws UDDIException
    */
   public String toXMLv2()
      throws UDDIException
   {

      StringBuffer s = new StringBuffer();
      if (null != this.value)
      {
        // The leading space lets this be appended directly inside a start tag, for example `
        // acknowledgementRequested="true"`.
        s.append(" ").append(getTag()).append("=");
        s.append("\"").append(this.value.toString()).append("\"");
      } else s.append("");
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

      if (null != this.value) { this.validateValueFormat(this.value); }
      else
         throw new UDDIException(UDDIError.EX_MISSING_VALUE,
            new String[]{getTag()});
   }

   /**
    * check that the value is one of the allowed values.
    * 
    * @param s the string to validate.
    * 
    * @throws UDDIException
    */
   public void validateValueFormat(String s)
      throws UDDIException
   {
	boolean go = false;

	for (int i=0; i < this.restriction.length; i++)
	{
		// The constant is the receiver of equals, so a null argument fails the match instead of
		// throwing.
		if (this.restriction[i].equals(s))
		{
			go = true;
			break;
		}
	}
	if (!go) {
           throw new UDDIException(UDDIError.EX_VALUE_NOT_SUPPORTED, 
	      new String[] {getTag(), s});
	}
   }

   public String toString()
   {
      // Returns null when no value has been set.
      return getValue();
   }

   public String getTag()
   {
      return TAG;
   }
}
