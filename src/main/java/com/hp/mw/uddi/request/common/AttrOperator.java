package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * This is the operator attribute that must be returned in all valid
 * dispositionReport responses. It provides information on the site operator and
 * the identity of the registry from which it was issued.
 * <p>
 * 
 * The <code>OPERATOR_NAME</code> configuration property supplies the
 * initial value of this attribute.
 * <p>
 * 
 * This attribute's tag is <b><code>operator</code></b>.
 * <p>
 * How to XML this object, refer to {@link #toXMLv2 toXMLv2} method.
 * <p>
 * The <code>toString</code> method is overridden.
 * <p>
 * 
 */

public class AttrOperator extends UDDIElement {
	static public final String TAG = "operator";
	public AttrOperator() {
		// The initial value comes from configuration, so validate can pass without any setValue as
		// long as OPERATOR_NAME is set.
		UDDIConfig conf = UDDIConfig.getInstance();
		value = conf.get("OPERATOR_NAME");
	}
	
	/**
	 * Field initializers run before the constructor body, so this null is assigned first and then
	 * replaced by the configured value.
	 */
	private String value  = null;

	// required

	/**
	 * Set attribute value.
	 * 
	 * @param s
	 *            attribute value
	 * @exception UDDIException
	 */
	public void setValue(String s) throws UDDIException {

		// Operator max length is 255 characters
		validateValueFormat(s);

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
		StringBuffer s = new StringBuffer();
		s.append(" ").append(getTag()).append("=");
		// With no value the output is " operator=", with no quotes.
		if (null != value)
			s.append("\"").append(escapeAttribute(getValue())).append("\"");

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
		if (null != value) {
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] { getTag() });
		}
	}

	/**
	 * Checks the length of the value, which must not exceed 255 characters.
	 */
	public void validateValueFormat(String s) throws UDDIException {
		// A null s throws NullPointerException here; the error detail carries the whole offending
		// value along with the limit of 255.
		if (255 < s.length()) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] {
				getTag(), s, String.valueOf(255) });
		}
		if (s.length() < 0) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] {
				getTag(), s, String.valueOf(0) });
		}

	}

	/**
	 * Convert the this object to a string.
	 * 
	 * @return String - the operator value
	 */

	public String toString() {
		// Returns null when neither the configuration nor setValue supplied a value.
		return getValue();
	}

	/**
	 * Gets the tag for this element.
	 * 
	 * @return the tag for this element
	 * 
	 */

	public String getTag() {
		return TAG;
	}
}
