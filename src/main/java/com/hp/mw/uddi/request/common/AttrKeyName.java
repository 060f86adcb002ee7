package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * An optional name qualifier for the key. If there is no name, then the value
 * is considered to have a "key name" of an empty string .
 * <p>
 * This attribute's tag is <b><code>keyName</code></b>.
 * <p>
 * This object supports character data, refer to {@link #addText(String)
 * addText()} method.
 * 
 * 
 */

public class AttrKeyName extends UDDIElement {

	static public final String TAG = "keyName";

	// optional, no default

	/**
	 * Constructor with UDDIException swallowed.
	 */

	public AttrKeyName() {
		try {
			// Starts at the same marker setValue uses for null, which both toXML methods turn into
			// no attribute at all.
			setValue("\ufffe");
		} catch (UDDIException ue) {
		}
	}

	/**
	 * Sets the attribute's value.
	 * <p>
	 * A null value is stored as the "\ufffe" marker, an empty string ( "" ) as
	 * the "\uffff" marker.
	 * 
	 * @param s
	 *            The new value for the attribute.
	 * @exception UDDIException
	 */

	public void setValue(String s) throws UDDIException {
		// null and "" are kept as different markers so that output can tell an absent keyName,
		// which emits nothing, from an empty one, which emits keyName="".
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
		// A null text skips the length checks and is stored as the null marker.
		if (null != text) {
			if ((text.length() < 0)) {
				Integer minLength = new Integer(0);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] {
					TAG, TAG, minLength.toString() });
			}
			// The limit applies to the raw text before it is stored: 255 characters pass and 256
			// throw EX_VALUE_TOO_LONG.
			if ((text.length() > UDDILimits.MAX_KEY_NAME_LENGTH)) {
				Integer maxLength = new Integer(UDDILimits.MAX_KEY_NAME_LENGTH);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] {
					TAG, TAG, maxLength.toString() });
			}
		}

		setValue(text);
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Returns documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv1</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range [0-255]
	 * @exception UDDIException
	 */

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();
		String result = getValue();
		// Map the markers back: the null marker omits the attribute, and the empty marker writes
		// keyName="".
		if (result.equals("\ufffe"))
			result = null;
		else if (result.equals("\uffff"))
			result = "";

		if (null != result) {
			s.append(" ").append(getTag()).append("=").append("\"");
			s.append(escapeAttribute(result.toString())).append("\"");
		}
		return s.toString();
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

		if (result.equals("\ufffe"))
			result = null;
		else if (result.equals("\uffff"))
			result = "";

		if (null != result) {
			s.append(" ").append(getTag()).append("=").append("\"");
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
		// [0-255]
		if (null != getValue()) {
			int len = 0;

			len = getValue().length();
			// Every stored value, the one-character markers included, is longer than zero, so this
			// branch runs on each validate.
			if (len > 0) {
				// The value, trimmed and cut to 255 characters, is stored back unescaped through
				// setValue (toXMLv2 escapes it), so an empty result becomes the empty marker.
				String trimmed = getValue().trim();
				setValue(trimmed.length() > UDDILimits.MAX_KEY_NAME_LENGTH ? trimmed.substring(0, UDDILimits.MAX_KEY_NAME_LENGTH) : trimmed);
			}
			len = getValue().length();
			if (len < 0) {
				Integer minLength = new Integer(0);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] {
					TAG, TAG, minLength.toString() });
			}

			// Checked after the trim, so this throws only if the trimmed value still exceeds 255
			// characters.
			if (len > UDDILimits.MAX_KEY_NAME_LENGTH) {
				Integer maxLength = new Integer(UDDILimits.MAX_KEY_NAME_LENGTH);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] {
					TAG, TAG, maxLength.toString() });
			}
		}

	}
}
