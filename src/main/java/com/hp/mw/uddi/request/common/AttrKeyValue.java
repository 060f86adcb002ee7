package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Contains the value of the key's value. When 'keyType' is "businessKey" or
 * "serviceKey", existing uuid_keys are verified, and generated when specified
 * as null. When 'keyType' is "tModelKey", uuid_keys provided by the publishers
 * of tModels are verified or generated. uuid_keys are verified when provided by
 * the UDDI registry. When the UDDI registry about the tModel through
 * 'categoryBag' and when the name element is not defined.
 * <p>
 * This attribute's tag is <b><code>keyValue</code></b>.
 * <p>
 * How to XML this object, refer to {@link #toXMLv2 toXMLv2} method.
 * <p>
 * This object supports character data, refer to {@link #addText(String)
 * addText()} method.
 * 
 */

public class AttrKeyValue extends UDDIElement {

	static public final String TAG = "keyValue";

	// required no default

	/**
	 * Constructor with UDDIException swallowed.
	 */
	public AttrKeyValue() {
		try {
			// Starts at the empty marker, not the null marker, so an unset keyValue still
			// serializes as keyValue="".
			setValue("\uffff");
		} catch (UDDIException ue) {
		}
	}

	/**
	 * Sets attribute value. A null value is stored as the "\ufffe" marker, an
	 * empty string ( "" ) as the "\uffff" marker.
	 * 
	 * @param s
	 *            value to set attribute
	 * @exception UDDIException
	 */
	public void setValue(String s) throws UDDIException {
		// The markers let toXMLv2 tell null, which omits the attribute, from "", which writes
		// keyValue="".
		if (null == s) {
			super.setValue("\ufffe");
		} else if (0 == s.length()) {
			super.setValue("\uffff");
		} else {
			super.setValue(s);
		}
	}

	// UDDIElement method implementations

	public void addText(String text) throws UDDIException {
		// Empty text is rejected, so addText stores only values of at least one character; a null
		// text throws NullPointerException here.
		if (text.length() >= 1) {
			setValue(text);
		} else {
			throw new UDDIException(UDDIError.EX_KEY_VALUE_INVALID_VALUE);
		}
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv1</code><br>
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
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range [0-255]
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		String result = getValue();

		// The null marker omits the attribute, and the empty marker writes keyValue="".
		if (result.equals("\ufffe"))
			result = null;
		else if (result.equals("\uffff"))
			result = "";

		if (null != result) {
			s.append(" ").append(getTag()).append("=").append(
					"\"");
			s.append(escapeAttribute(result.toString())).append("\"");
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
		// [1,255]
		if ((null == getValue()) || (getValue().equals("\ufffe"))) {
			errorMissingRequiredAttribute(getTag());
		} else {
			int len = 0;

			len = getValue().length();
			if (len > 0) {
				// The value, trimmed and cut to 255 characters, is stored back unescaped through
				// setValue (toXMLv2 escapes it), which maps an empty result to the empty marker.
				String trimmed = getValue().trim();
				setValue(trimmed.length() > UDDILimits.MAX_KEY_VALUE_LENGTH ? trimmed.substring(0, UDDILimits.MAX_KEY_VALUE_LENGTH) : trimmed);
			}
			len = getValue().length();
			if (len < 0) {
				Integer minLength = new Integer(0);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] {
					TAG, TAG, minLength.toString() });
			}

			// Reached only if the trimmed value still exceeds 255 characters.
			if (len > UDDILimits.MAX_KEY_VALUE_LENGTH) {
				Integer maxLength = new Integer(UDDILimits.MAX_KEY_VALUE_LENGTH);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] {
					TAG, TAG, maxLength.toString() });
			}
		}
	}

}
