/*
 * Holds the direction attribute, which is limited to fromKey or toKey and defaults to toKey.
 * setValue silently ignores any other value, and both XML versions write the attribute with its
 * quoted value. validate confirms that the stored value is one of the two.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AttrDirection extends UDDIElement {

	public static final String TAG = "direction";
	public static final String STATUS_FROM_KEY = "fromKey";
	public static final String STATUS_TO_KEY = "toKey";
	/**
	 * Entry 1 of this array supplies the default value, so reordering the array changes the
	 * default from toKey to fromKey.
	 */
	private String[] restriction = {STATUS_FROM_KEY,
			STATUS_TO_KEY};
	// set default value
	private String value = restriction[1];

	public AttrDirection() {
	}

	/**
	 * The match is exact and case-sensitive, so "FromKey" or null leaves the current value
	 * unchanged without raising an error.
	 */
	public void setValue(String s) {
		boolean in = false;

		// only accept values specified in restriction - default is unchanged
		for (int i = 0; i < restriction.length; i++) {
			if (restriction[i].equals(s)) {
				in = true;
				break;
			}
		}
		if (in) {
			if (null == value)
				value = new String(s);
			else
				value = s;
		}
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
		s.append(" ").append(getTag()).append("=");
		if (null != value)
			s.append("\"").append(value.toString())
					.append("\"");

		return s.toString();
	}

	/**
	 * A null value, or one outside the allowed pair, raises EX_MISSING_VALUE.
	 */
	public void validate() throws UDDIException {
		if (null != value) {
			boolean in = false;
			for (int i = 0; i < restriction.length; i++) {
				if (restriction[i].equals(value)) {
					in = true;
					break;
				}
			}
			if (!in) {
				throw new UDDIException(UDDIError.EX_MISSING_VALUE,
						new String[] { getTag() });
			}
		}
		else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });
		}
	}
}
