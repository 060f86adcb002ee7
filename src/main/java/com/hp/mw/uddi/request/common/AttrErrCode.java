/*
 * Holds the errCode attribute as trimmed text. v1 and v2 share one private writer that produces
 * the name and the quoted value, and validate makes no checks.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

public class AttrErrCode

		extends UDDIElement {

	public static final String TAG = "errCode";
	private String value = null;

	public AttrErrCode() {
		super();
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
		return toXML();
	}

	public String toXMLv2() throws UDDIException {
		return toXML();
	}

	// both versions behave the same...
	private String toXML() throws UDDIException {
		// The buffer starts with a space so the result can follow a tag name directly; an unset
		// value gives errCode= with no quoted part.
		StringBuffer s = new StringBuffer(" ");
		s.append(getTag());
		s.append("=");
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
