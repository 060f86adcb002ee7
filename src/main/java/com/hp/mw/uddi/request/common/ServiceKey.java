/*
 * Holds a service key as element text and stores it trimmed and in lower case on every set. It
 * writes the key as <serviceKey>value</serviceKey> for both versions and checks the key format
 * through KeyValidator.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

/**
 * The serviceKey element: a key identifying a businessService. The value is
 * stored trimmed and in lower case.
 */
public class ServiceKey extends UDDIElement {

	public static final String TAG = "serviceKey";

	public ServiceKey() {
		super();
	}

	public ServiceKey(String keyValue) throws UDDIException {
		super();
		setValue(keyValue);
	}

	protected String value = null;

	public void setValue(String s) throws UDDIException {
		if (null != s)
			if (null == value)
				value = new String(s.toLowerCase().trim());
			else
				value = s.toLowerCase().trim();
		else
			value = null;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Text may arrive in chunks, and each chunk is appended and then normalised again:
	 * setValue("AB ") stores "ab", and addText("CD") then stores "abcd", so trailing whitespace
	 * from an earlier chunk is lost.
	 */
	public void addText(String text) throws UDDIException {
		setValue(null == getValue() ? text : getValue() + text);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}

	/**
	 * Writing out a key with no value fails with EX_BLANK_SERVICE_KEY instead of producing an
	 * empty element.
	 */
	public String toXMLv2() throws UDDIException {
		if (null == getValue())
			throw new UDDIException(UDDIError.EX_BLANK_SERVICE_KEY);

		StringBuffer s = new StringBuffer("<");
		s.append(getTag());
		s.append(">");
		s.append(getValue());
		s.append("</");
		s.append(getTag());
		s.append(">");

		return s.toString();
	}

	/**
	 * A null value is reported as EX_MISSING_VALUE with the tag name before KeyValidator ever sees
	 * it.
	 */
	public void validate() throws UDDIException {
		String key = getValue();
		if (null == key)
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });

		// Validate the key format
		KeyValidator.validate(key);
	}
}
