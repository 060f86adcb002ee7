/*
 * Holds the text of one addressLine plus optional keyName, keyValue and sortCode attributes. v1
 * output writes only the sortCode attribute, and v2 output writes only keyName and keyValue.
 * validate trims the text to the 80-character limit and then checks its length.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AddressLine extends UDDIElement {

	public static final String TAG = "addressLine";
	private AttrKeyName keyName = null;
	private AttrKeyValue keyValue = null;
	private AttrSortCode sortCode = null;
	/**
	 * Maximum length of the line text, used both as the trim limit and as the bound in
	 * validateValueFormat.
	 */
	private static final int maxLine = 80;

	public AddressLine() {
	}

	public AttrKeyName addKeyName() {
		if (null == keyName)
			keyName = new AttrKeyName();
		return keyName;
	}

	public AttrKeyName getKeyName() {
		return keyName;
	}

	public AttrKeyValue addKeyValue() {
		if (null == keyValue)
			keyValue = new AttrKeyValue();
		return keyValue;
	}

	public AttrKeyValue getKeyValue() {
		return keyValue;
	}

	/**
	 * Replaces any existing sortCode with a new object on every call, so a repeated sortCode
	 * attribute discards the earlier one.
	 */
	public AttrSortCode addSortCode() {
		sortCode = null;
		sortCode = new AttrSortCode();
		return sortCode;
	}

	/**
	 * Creates the sortCode on first read, so after this call the field is no longer null.
	 */
	public AttrSortCode getSortCode() {
		if (null == sortCode)
			return addSortCode();
		else
			return sortCode;
	}

	public void setAttribute(String name, String value)
			throws UDDIException {

		if (name.equals("keyName")) {
			AttrKeyName att = addKeyName();
			att.setValue(value);
		} else if (name.equals("keyValue")) {
			AttrKeyValue att = addKeyValue();
			att.setValue(value);
		} else if (name.equals("sortCode")) {
			AttrSortCode att = addSortCode();
			att.setValue(value);
		} else {
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
					new String[] { "AddressLine", name });
		}
	}

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		// Tests the field directly rather than calling getSortCode, so that serializing does not
		// create an empty sortCode.
		if (null != sortCode) {
			s.append(getSortCode().toXMLv1());
		}
		s.append(">");
		if (null != getValue()) {
			s.append(getValue().toString());
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		if (null != keyName) {
			s.append(keyName.toXMLv2());
		}
		if (null != keyValue) {
			s.append(keyValue.toXMLv2());
		}
		s.append(">");
		if (null != getValue()) {
			s.append(getValue().toString());
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		if (null != keyName) {
			keyName.validate();
		}
		if (null != keyValue) {
			keyValue.validate();
		}
		if (null != getValue()) {
			// Passes the text through UDDIString.trim with maxLine, then checks the literal form
			// returned by getLiteral.
			setValue(UDDIString.trim(getValue(), maxLine));
			validateValueFormat(getLiteral());
		}
	}

	public void validateValueFormat(String s)
			throws UDDIException {
		int l = 0;

		// A null string counts as length 0. A length above 80, for example 81 characters, raises
		// EX_VALUE_TOO_LONG with the tag, the text and the limit.
		l = (null != s) ? s.length() : 0;
		if (maxLine < l) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
					new String[] { getTag(), s,
							String.valueOf(maxLine) });
		} else if (l < 0) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
					new String[] { getTag(), s, String.valueOf(0) });
		}
	}

	public String getTag() {
		return TAG;
	}

}
