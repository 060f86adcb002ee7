/*
 * Holds the cred attribute as trimmed text and writes it with its quoted value for both v1 and v2;
 * validate makes no checks.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

public class AttrCred

		extends UDDIElement {

	public static final String TAG = "cred";
	private String value = null;

	public AttrCred() {
	}

	/**
	 * The value is trimmed on every set, so both setValue and addText store the text without
	 * surrounding whitespace.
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
		return toXMLv2();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The name and equals sign are written even when the value is unset, so the output is then
		// cred= with no quoted part.
		s.append(" ").append(getTag()).append("=");
		if (null != value)
			s.append("\"").append(value.toString())
					.append("\"");

		return s.toString();
	}

	public void validate() throws UDDIException {
		if (null != value) {
		}
	}
}
