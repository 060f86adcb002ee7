package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.dpi.CheckedCategory;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

/**
 * TModelKey Class. <br>
 * used by UDDI Functions to define <b> tModelKey </b> element structures <br>
 * extends from UDDIElement
*/
public class TModelKey extends UDDIElement {
  
  // XML tag
	public static final String TAG 								= "tModelKey";
	
	public static final String GENERAL_KEYWORD_TMODEL_KEY 	=
		"uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4";					
    private String value 		= null;

	public TModelKey() {}
    public TModelKey(String keyValue) throws UDDIException {
        setValue(keyValue);	
    }
    
    /**
	 * @param s the value of the attribute
	 * @see com.hp.mw.uddi.request.common.UDDIElement#setValue(String)
	 */
	public void setValue(String s) throws UDDIException {
		// A null argument is ignored and leaves any earlier value in place. Otherwise the value is
		// lower-cased with the JVM default locale and then trimmed, e.g. "  UUID:AB12 " becomes
		// "uuid:ab12". Both branches store the same result.
		if (null != s)
			if (null == value) 
		    	value = new String(s.toLowerCase().trim());
			else
		    	value = s.toLowerCase().trim();
	}
	
	/**
	 * Lower case.
	 * @return String
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toString()
	 */
	public String toString() {
		// Returns "" rather than null when no value was set.
		return null == value ? "" : value;
	}

	/**
	 * @param text 
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addText(String)
	 */
	public void addText(String text) throws UDDIException {
	    	// Each call appends to the previous value, as the parser may split the text.
	    	setValue(null == getValue() ? text : getValue() + text);
	}
      
	/**
	 * @return String
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
	public String toXMLv1() throws UDDIException {
		String s = null;
		
		// Version 1 output is identical to version 2.
		s = toXMLv2();
		return s;
	}
	
	/**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
	public String toXMLv2() throws UDDIException {
		// Fails with EX_BLANK_TMODEL_KEY only for null. An empty string is written as an empty
		// element.
		if (null == getValue())
			throw new UDDIException(UDDIError.EX_BLANK_TMODEL_KEY);

	        StringBuffer s = new StringBuffer("<");
	        s.append(getTag());
	        s.append(">");
	        s.append(getValue());
	        s.append("</");
	        s.append(getTag());
	        s.append(">");
	        return s.toString();
		}


	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
	public void validate() throws UDDIException {
		// A null value fails with EX_MISSING_VALUE before the format check.
		String key = getValue(); 
		
		if (null == key)
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] {getTag()});
		
		// validate the key format
		KeyValidator.validate(new TModelKey(key));;
	}
	
	/**
	 * Returns the tag for the TModelKey class
	 * @return String
	 */  
    public String getTag() {
        return this.TAG;
    }
    
	public boolean isChecked() throws UDDIException{
		// A null or empty key returns false without consulting CheckedCategory.
		if ((null==value) || (0==value.length()))
			return false;
				
		return CheckedCategory.getInstance().isChecked(value);
	}
}
