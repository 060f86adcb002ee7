package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * sortCode, which indicates the collating sequence, can be part of a businessEntity structure as well
 * as an attribute of a categoryBag structure. An application can pass in an optional 'sortCode'
 * attribute to have the registry present results in a specific collating sequence. If the 'sortCode'
 * is not specified, the business names returned will appear in alphabetical ordering by default. The
 * assignment of a sort code is left for the user to determine. The registry will collate the names in
 * the ASCII order for the characters specified.
 * 
 */

public class AttrSortCode extends UDDIElement {
	static public final String TAG = "sortCode";
    
	// optional no default
    
	private String value = null;
	/**
	 * Set attribute value.
	 * 
	 * @param s
	 *            attribute value
	 */
	public void setValue(String s) {
		// Stored as given, with no trim or length check; a null s throws NullPointerException
		// while value is still null and is stored once value is set.
		if (null == value)
			value = new String(s);
		else
			value = s;
	}

	public String getValue() {
		return value;
	}

	// UDDIElement method implementations

	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String getTag() {
		return TAG;
	}
	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code>URL.toXMLv1()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code>URL.toXMLv2()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append(getTag()).append( "=" );
		if(null != value){
			s.append("\"").append(escapeAttribute(value.toString())).append("\"");
		}	
		// Padded on both sides; with no value the result is " sortCode= ".
		return " " + s.toString() + " ";  //the attribute must begin and end with a blank
		
	}
	private static String escapeAttribute(String v) {
		StringBuffer b = new StringBuffer(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}
	/**
	 * validate changes the value by storing the result of UDDIString.trim with limit 10, so toXML
	 * output can differ before and after it runs.
	 */
	public void validate() throws UDDIException {
		// validates by truncating the value, if necessary
		if ( null != value )
			setValue(UDDIString.trim(getValue(), 10));
	}
}
