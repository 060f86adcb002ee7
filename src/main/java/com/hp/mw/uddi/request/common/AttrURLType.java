package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.HashSet;

/**
 * Specifies the type of URL reference specified prefix for a URL reference. Example: http. The
 * allowed values are: mailto | http | https | ftp | fax | phone | other. Any other value is
 * rejected.
 * 
 */

public class AttrURLType extends UDDIElement {
	static public final String TAG = "URLType";

	private String[] restriction = { "mailto", "http", "https", "ftp",
			"fax", "phone", "other" };

	private String value = null;  // required
	
	/**
	 * Set URLType which is one of "mailto|http|https|ftp|fax|phone|other"
	 * otherwise Exception is thrown.
	 * 
	 * @param s
	 *            attribute value to set
	 * @exception UDDIException
	 *                URL type is invalid value
	 */
	public void setValue(String s) throws UDDIException {
		// Case-sensitive exact match, so "HTTP" or null throws EX_INVALID_URL_TYPE and leaves the
		// previous value in place.
		boolean in = false;
		int i;
		for (i = 0; i < restriction.length; ++i) {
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
		} else {
			throw new UDDIException(UDDIError.EX_INVALID_URL_TYPE, s);
		}

	}

	public String getValue() {
		return value;
	}

	// UDDIElement method implementations
	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code>URL.toXMLv1</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range
	 *         "mailto|http|https|ftp|fax|phone|other"
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code>URL.toXMLv2()</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range
	 *         "mailto|http|https|ftp|fax|phone|other"
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// the attribute must begin with a blank

		s.append(" " + getTag() + "=");
		if(null != value){
			// Not escaped, because only restriction values can reach value.
			s.append("\"" + value.toString() + "\"");
		}

		return s.toString();

	}
	public void validate() throws UDDIException {
		// An instance that was never given a value fails here with EX_MISSING_URL_TYPE.
		if (null == value) {
			throw new UDDIException(UDDIError.EX_MISSING_URL_TYPE);
		}

		// Built from restriction on every call, so this check and setValue always agree on the
		// allowed list.
		HashSet hs = new HashSet();
		int i;
		for (i = 0; i < restriction.length; i++)
			hs.add(restriction[i]);

		if (!hs.contains(value))
			throw new UDDIException(UDDIError.EX_INVALID_URL_TYPE, value);
	}
}
