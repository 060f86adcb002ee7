package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * This attribute is placed into the dispositionReport result's errinfo
 * elements to link detailed diagnostic information with generic fault
 * messages.
 * 
 * <p>
 * This attribute's tag is <b><code>errno</code></b>.
 * <p>
 * How to XML this object, refer to {@link #toXMLv2 toXMLv2} method.
 * <p>
 * This object supports character data, refer to {@link #addText(String)
 * addText()} method.
 * 
 */

public class AttrErrno extends UDDIElement {
	/**
	 * Tag name emitted by toXML; it is written bare, with no namespace prefix.
	 */
	static public final String TAG = "errno";

	private String value = null;

	// required

	public void setValue(String s) {
		// Both branches store s unchanged; a null s always ends in a NullPointerException, either
		// here or at the trim below.
		if (null == value)
			value = new String(s);
		else
			value = s;

		// Surrounding whitespace is dropped, so " 42 " is stored as "42".
		value = value.trim();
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
	 * <code> Request.toXMLv1()</code><br>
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
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */

	public String toXMLv2() throws UDDIException {
		return toXML();
	}

	private String toXML() throws UDDIException {
		StringBuffer s = new StringBuffer(" "); // the attribute must begin with a blank
		s.append(getTag()).append("=");
        
		// With no value set the output stops at " errno=", with no quotes.
		if (null != value)
            s.append("\"").append(escapeAttribute(value.toString())).append("\"");
		return s.toString();

	}
	/**
	 * Escapes the four characters that matter inside a double-quoted attribute; for example a&b"c
	 * becomes a&amp;b&quot;c.
	 */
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

	public void validate() throws UDDIException {
		if (null != value) {
		}
	}
}
