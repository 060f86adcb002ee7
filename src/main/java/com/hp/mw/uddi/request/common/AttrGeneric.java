package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Holds Value Set that conveys the associated value to address with the version of this specification describing its valid contents.
 * Refer to this specification for details on value sets defined by the UDDI Spec.
 * This element incorporates a single generic attribute.
 * 
 */

public class AttrGeneric extends UDDIElement {
	static public final String TAG = "generic";

	private String value = null;

	// required

	public void setValue(String s) {
		if (null == value)
			value = new String(s);
		else
			value = s;

		value = value.trim();
		
		if (value.equals("1.0"))
			value = "1.0";
	}

	public String getValue() {
		return value;
	}

	// UDDIElement method implementations

	public void addText(String text) throws UDDIException {
		// The version is checked before it is stored, so a rejected value leaves the previous one
		// in place.
		checkValue(text);
		setValue(text);
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv1()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */

	public String toXMLv1() throws UDDIException {
		// The stored value is not used here: v1 output always says "1.0", and toXMLv2 always says
		// "2.0".
		StringBuffer buf = new StringBuffer( " " ) ;
		// the attribute must begin with a blank
        buf.append(getTag()).append("=\"").append("1.0").append("\"");
		return buf.toString(); 
	}
	
	public String toXMLv2() throws UDDIException {
		StringBuffer buf = new StringBuffer( " " ) ;
		// the attribute must begin with a blank
        buf.append(getTag()).append("=\"").append("2.0").append("\"");
		return buf.toString(); 
	}
	public void validate() throws UDDIException {
		checkValue(value);
	}
	
	protected void checkValue(String s) throws UDDIException {
		// The match is exact and runs before setValue trims, so " 2.0" or "2" is rejected.
		if (null == s)
			errorMissingRequiredAttribute(TAG);
		else if (! (s.equals("1.0")) && ! (s.equals("2.0")))
			throw new UDDIException(UDDIError.EX_unrecognizedVersion);
	}

}
