package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * The attribute 'userID' is used by the UDDI registry to indicate what user account is being used 
 * for the API call. This allows users within an organization to each be able to modify their own 
 * data without allowing other users in the same organization to modify that data.
 * 
 */

public class AttrUserID extends UDDIElement {
	static public final String TAG = "userID";

	private String value = null;

	// required

	public void setValue(String s) {
		// Stored without trimming or checks; a null s throws NullPointerException on the first
		// call and is stored on later ones.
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
	 * <code> Request.toXMLv1</code><br>
	 * implemented by the requesting class
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException{
		String s = null;
		s = toXMLv2();
		return (s);
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException{
		StringBuffer s = new StringBuffer();
		// The attribute is written only when a value is set; with no value the result is empty.
		if (null != value)
			s.append(" ").append(getTag()).append("=").append("\"").append(escapeAttribute(value.toString())).append("\"");
		return s.toString();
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
	 * validate accepts any value, null included.
	 */
	public void validate() throws UDDIException {
		if (null != value) {
		}
	}
}
