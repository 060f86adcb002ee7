/*
 * Models an accessPoint element whose text is an endpoint value and whose one URLType attribute is
 * held as an AttrURLType. A parser feeds attributes in through setAttribute, and validate trims
 * the text and requires the attribute to be present. Both toXMLv1 and toXMLv2 emit the same
 * markup.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AccessPoint extends UDDIElement {

	public static final String TAG = "accessPoint";
	private AttrURLType urlType = null;

	public AccessPoint() {
	}

	/**
	 * Creates the URLType attribute on the first call only, so later calls and repeated
	 * setAttribute calls reuse the same object and overwrite its value.
	 */
	public AttrURLType addURLType() {
		if (null == urlType)
			urlType = new AttrURLType();
		return urlType;
	}

	public AttrURLType getURLType() {
		return urlType;
	}

	public void setAttribute(String name, String value)
			throws UDDIException {

		// Only the name "URLType" is accepted; any other name raises EX_INVALID_ATTRIBUTE carrying
		// the tag and the rejected name.
		if (name.equals("URLType")) {
			AttrURLType att = addURLType();
			att.setValue(value);
		} else {
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
					new String[] { TAG, name });
		}
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		return this.toXMLv2();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The attribute string is appended right after the tag name, so its toXMLv2 output has to
		// carry its own leading space.
		s.append("<").append(getTag());
		if (null != urlType) {
			s.append(urlType.toXMLv2());
		}
		s.append(">");
		if (null != getValue()) {
			s.append(getValue().toString());
		}
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Passes the text through UDDIString.trim with a limit of 255 before checking the attribute; a
	 * missing URLType raises EX_ACCESS_POINT_URL_MISSING.
	 */
	public void validate() throws UDDIException {
		if (null != getValue()) {
			setValue(UDDIString.trim(getValue(), 255));
		}
		if (null == urlType)
			throw new UDDIException(UDDIError.EX_ACCESS_POINT_URL_MISSING);
		urlType.validate();
	}

	private void checkLength(String s) throws UDDIException {
	}
}
