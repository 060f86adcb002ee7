package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * An optional type qualifier for the keyType attribute. This
 * attribute is only included when the value of the address of the keyType is
 * set to value set 'categoryBag'. Approved 'keyType' categories are defined in
 * the 'keyType' enumerated table model.
 * <p>
 * This attribute's tag is <b><code>keyType</code></b>.
 * <p>
 * How to XML this object, refer to {@link #toXMLv2 toXMLv2} method.
 * <p>
 * 
 * The 'keyType' attribute of the keyValue element contains a value set provided
 * by the Publisher operating a UDDI registry. This qualifier is used when the
 * value of the keyValue element is a UUID Key that refers to one of the entity
 * types managed by the UDDI registry.
 * 
 */

public class AttrKeyType extends UDDIElement {

	static public final String TAG = "keyType";

	/**
	 * The only values setValue accepts, compared case-sensitively with equals.
	 */
	private String[] restriction = { "businessKey", "tModelKey", "serviceKey",
			"bindingKey" };

	// optional no default

	private String value = null;

	/**
	 * Set attribute value. Allowed value : "businessKey", "tModelKey",
	 * "serviceKey" and "bindingKey". If invalid value is given, this field will
	 * be ignored.
	 * 
	 * @param s
	 *            attribute value
	 */
	public void setValue(String s) {
		// A value outside restriction, including null, is silently ignored and the previous value
		// is kept, so addText never throws.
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
	 * <code> Request.toXMLv1</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, range
	 *         "businessKey|tModelKey|serviceKey|bindingKey"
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
	 * @return String - this object as a string, range
	 *         "businessKey|tModelKey|serviceKey|bindingKey"
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		if (null != value) {
			// Not escaped, because only the four restriction words, none needing escapes, can be
			// stored.
			s.append(getTag()).append("=");
			s.append("\"").append(value.toString()).append("\"");
		}

		// Padded on both sides, for example " keyType="tModelKey" "; with no value the attribute
		// is left out and the result is two blanks.
		return " " + s.toString() + " "; // the attribute must begin and end
											// with a blank

	}

	public void validate() throws UDDIException {
		if (null != value) {
		}
	}
}
