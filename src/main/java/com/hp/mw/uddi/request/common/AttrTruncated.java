package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * This attribute is used by the publisher to alert the subscriber that a response to a find_ API call
 * was Generated at maximum row return point, and there may be additional matches.
 * 
 */

public class AttrTruncated extends UDDIElement {
    
	static public final String TAG = "truncated";

	private String[]    restriction = { "true", "false" };
	/**
	 * Defaults to "false"; restriction must be declared above, because field initializers run in
	 * textual order.
	 */
	private String   value = restriction[1];
        
	// required
        
	public void setValue(String s) {
		// Anything other than exactly "true" or "false", such as "TRUE" or null, is ignored and
		// the current value is kept.
		boolean in = false;
		int i;
		for (i = 0; i < restriction.length; ++i) {
			if (restriction[i].equals(s)) {
				in = true;
				break;
			}
		}
                
		if (in) {
			if (null == value)
				value = new String(s);
			else
				value = s;
		}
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
	 * @return String - this object as a string, range "true|false"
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
	 * @return String - this object as a string, range "true|false"
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// the attribute must begin with a blank
		s.append(" ").append(getTag()).append("=");
		if(null != value){
			// Not escaped, because only "true" or "false" can be stored.
			s.append("\"").append(value.toString()).append("\"");
		}	
		return s.toString(); 
	}
        
	public void validate() throws UDDIException {
		if (null != value) {
		}
	}
}
