/*
 * Stores the confirmationCode attribute with surrounding whitespace trimmed and writes it with its
 * quoted value in v2 output. v1 output raises EX_FEATURE_NOT_SUPPORTED_V1, and validate performs
 * no checks.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AttrConfirmationCode extends UDDIElement {

	public static final String TAG = "confirmationCode";
	private String value = null;

	public AttrConfirmationCode() {
		super();
	}

	/**
	 * The stored value is always trimmed, so " abc " is kept as "abc".
	 */
	public void setValue(String s) {
		if (null == value)
			value = new String(s);
		else
			value = s;
		value = value.trim();
	}

	public String getValue() {
		return value;
	}

	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		throw new UDDIException(
				UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
				new String[] { getTag(), getTag() });
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The name and equals sign are written even when no value is set, which gives
		// confirmationCode= with no quoted part.
		s.append(getTag()).append("=");
		if (null != value) {
			s.append("\"").append(value.toString()).append("\"");
		}
		return " " + s.toString();
	}

	public void validate() throws UDDIException {
	}

	/**
	 * A null string is reported through errorMissingRequiredAttribute with "generic"; any string
	 * other than exactly "1.0" or "2.0" raises EX_unrecognizedVersion.
	 */
	protected void checkValue(String s)
			throws UDDIException {
		if (null == s) {
			errorMissingRequiredAttribute("generic");
		} else if (!(s.equals("1.0") || s.equals("2.0"))) {
			throw new UDDIException(
					UDDIError.EX_unrecognizedVersion);
		}
	}
}
