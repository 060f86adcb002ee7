package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

/**
 * Contains a 'UUIDKEY' value that is associated with a pre-existing tModel in the custody of the UDDI
 * registry operator. Inclusion of this syntax for specifying a key is required when publishing
 * entities that reference these known keys.
 * 
 */

public class AttrTModelKey extends TModelKey {

	static public final String TAG = "tModelKey";

	// required no default
	
	public void addText(String text) throws UDDIException {
		// blank or one-character text falls back to the default tModelKey
		if (text.length() <= 1){
			// Text of length 0 or 1 is replaced by this fixed key and not stored; a null text
			// throws NullPointerException at the length check.
			setValue("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");	 
		} else {
			setValue(text);
		}
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv1</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// The attribute is omitted entirely when no key is set.
		if (null != getValue()) {
			// the attribute must begin with a blank
			s.append(" ");
			s.append(getTag());
			s.append("=\"");
			s.append(escapeAttribute(getValue()));
			s.append("\"");
		}
		return s.toString();
	}

	private static String escapeAttribute(String v) {
		StringBuffer b = new StringBuffer(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	public void validate() throws UDDIException {

		String key = getValue();
		if (null != key) {
			// The string is wrapped in a new TModelKey before it goes to KeyValidator; a null key
			// skips validation.
			KeyValidator.validate(new TModelKey(key));
		}

	}

	/**
	 * Convert the this object to a string.
	 * 
	 * @return string of this object
	 */
	public String toString() {
		return getValue();
	}
}
