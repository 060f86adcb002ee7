/*
 * Holds the authorizedName element, a registrar name of up to 255 characters, and writes it as a
 * full element with opening and closing tags, unlike the attribute classes beside it. The value is
 * stored as given after a length check, and validate reports EX_MISSING_VALUE when nothing was
 * set.
 */
package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * The authorizedName element that contains the name of a registrar
 */
public class AuthorizedName extends UDDIElement {

	public static final String TAG = "authorizedName";

	private String value = null;

	public void setValue(String s) throws UDDIException {
		// Checking before the assignment means an over-long name is rejected and the previous
		// value is kept.
		validateValueFormat(s);

		value = s;
	}

	public String getValue() {
		return value;
	}

	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String toXMLv1() throws UDDIException {
		String s = null;
		s = this.toXMLv2();
		return s;
	}

	/* Return the tag related to this XML element */
	public String getTag() {
		return TAG;
	}

	/** Returns the XML string version of the instance.
	 * @return String - the string as xml
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag());
		s.append(">");
		if (null != value) {
			// The name is written without escaping, so characters such as & or < appear in the
			// output as they are.
			s.append(value.toString());
		}

		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	public void validate() throws UDDIException {

		if (null != value) {
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });
		}
	}

	public void validateValueFormat(String s) throws UDDIException {
		if (255 < s.length()) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] { getTag(), s, String.valueOf(255) });
		}
		if (s.length() < 0) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] { getTag(), s, String.valueOf(0) });
		}

	}

	public String toString() {
		return this.getValue();
	}
}
