/*
 * Carries the authorizedName attribute as a string, and both setValue and addText check its length
 * before storing it. validate trims the value and checks it again. Serialization writes the name
 * and the quoted value, or nothing when the value is unset.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AttrAuthorizedName extends UDDIElement {

	public static final String TAG = "authorizedName";
	private String value = null;

	public AttrAuthorizedName() {
	}

	/**
	 * The length is checked before storing, so a value over 255 characters is rejected and the
	 * previous value stays in place.
	 */
	public void setValue(String s) throws UDDIException {
		validateValueFormat(s);
		if (null == value)
			value = new String(s);
		else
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

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The leading space lets the result follow an element's tag name directly; an unset value
		// yields an empty string, which omits the attribute.
		if (null != value) {
			s.append(" ").append(getTag()).append("=");
			s.append("\"").append(value.toString()).append("\"");
		} else {
			s.append("");
		}

		return s.toString();
	}

	/**
	 * An unset value raises EX_MISSING_VALUE; otherwise the value is passed through
	 * UDDIString.trim with 255 and checked again.
	 */
	public void validate() throws UDDIException {
		if (null != value) {
			value = UDDIString.trim(value, 255);
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });
		}
	}

	public void validateValueFormat(String s)
			throws UDDIException {

		// A value longer than 255 characters, for example 256, raises EX_VALUE_TOO_LONG with the
		// tag, the value and the limit.
		if (255 < s.length()) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
					new String[] { getTag(), s,
							String.valueOf(255) });
		} else if (s.length() < 0) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
					new String[] { getTag(), s, String.valueOf(0) });
		}
	}

	public String toString() {
		return getValue();
	}

	public String getTag() {
		return TAG;
	}

}
