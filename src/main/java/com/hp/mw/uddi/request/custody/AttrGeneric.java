/*
 * Holds the value of the generic attribute and renders it as an attribute fragment such as `
 * generic="2.0"`, meant to follow an element name inside a start tag. An unset value renders as an
 * empty string. Both toXMLv1 and toXMLv2 give the same text, and the value is stored as given.
 */
package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class AttrGeneric extends UDDIElement {

	public static final String TAG = "generic";


	private String value = null;

	public void setValue(String s) throws UDDIException {
		// Validation runs before the assignment, so a rejected value leaves the previous one in
		// place.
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

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		if (null != value) {
			s.append(" ").append(getTag()).append("=");
			s.append("\"").append(value.toString()).append("\"");
		} else {
			s.append("");
		}
		return s.toString();
	}

	/**
	 * An unset value renders silently as an empty fragment, but it is rejected here with
	 * EX_MISSING_VALUE.
	 */
	public void validate() throws UDDIException {
		if (null != value) {
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });
		}

	}

	public void validateValueFormat(String s) throws UDDIException {
		// A maximum of 0 means no limit.
		int max = 0;
		if (max > 0 && max < s.length()) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] { getTag(),s, String.valueOf(max) });
		}
		if (s.length() < 0) {
			throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] { getTag(), s, String.valueOf(0) });
		}

	}

	public String toString() {
		return this.getValue();
	}

	/* Return the tag related to this XML element */
	public String getTag() {
		return TAG;
	}

}
