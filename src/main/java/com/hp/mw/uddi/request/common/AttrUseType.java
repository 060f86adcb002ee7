package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * This optional attribute contains keywords that can help further define the
 * category reference. These keywords can help a client application understand
 * how or why a reference is useful. To eliminate ambiguity, a controlled
 * vocabulary can be used, but is not required. For example, an organizations
 * DUNS number would not really be useful without some qualifying description.
 * If you have a reference within categoryBag, the useType keyword might
 * indicate something like business ID.
 * 
 */

public class AttrUseType extends UDDIElement {
	static public final String TAG = "useType";

	private String value = null;

	// optional no default

	/**
	 * Set UseType attribute value.
	 * 
	 * @param s
	 *            attribute value
	 */
	public void setValue(String s) {
		// Stored with no length check, so the 255 limit applies only after validate runs; a null s
		// throws NullPointerException on the first call and is stored on later ones.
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
	 * <code> Request.toXMLv1()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range [0-255]
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv2()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range [0-255]
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The attribute is omitted entirely when unset.
		if (null != value) {
			s.append(" ").append(getTag()).append("=");
			s.append("\"").append(escapeAttribute(value.toString())).append("\"");
		}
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

	public void validate() throws UDDIException {
		// [0- 255]
		if (null != value) {
			if ((value.length() < 0)) {
				throw new UDDIException(UDDIError.EX_USE_TYPE_INVALID_VALUE);
			}
			// The value, trimmed and cut to 255 characters, replaces value unescaped, so toXMLv2
			// escapes the limited form from here on.
			value = value.trim();
			value = (value.length() > 255) ? value.substring(0, 255) : value;

		}
	}
}
