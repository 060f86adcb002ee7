/*
 * Writes a BindingKey's stored value as an XML attribute. Text input goes to setValue, and both
 * XML versions emit bindingKey with its quoted value only when a value is set. validate passes a
 * set key to KeyValidator.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

public class AttrBindingKey

		extends BindingKey 
		{

	public static final String TAG = "bindingKey";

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
		if (null != getValue()) {
			s.append(" ");
			s.append(getTag());
			s.append("=\"");
			s.append(getValue());
			s.append("\"");
		}
		return s.toString();
	}

	/**
	 * A null key is accepted here; only a key that is present goes through KeyValidator.validate.
	 */
	public void validate() throws UDDIException {
		String key = getValue();
		if (null != key) {
			KeyValidator.validate(key);
		}

	}

	public String toString() {
		return getValue();
	}
}
