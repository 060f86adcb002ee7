package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * This optional attribute, which is applicable to any of the find_* APIs, is
 * available for the caller to specify the maximum number of rows to be returned
 * in the result. Values above 99 are lowered to 99, negative values are
 * rejected.
 * <p>
 * 
 * This attribute's tag is <b><code>maxRows</code></b>.
 * <p>
 * How to XML this object, refer to {@link #toXMLv2 toXMLv2} method.
 * <p>
 * The <code>toString</code> method is overridden.
 * <p>
 * 
 */

public class AttrMaxRows extends UDDIElement {
	static public final String TAG = "maxRows";

	private String value = null;

	// user provides this, must not be negative; values above 99 are capped

	/**
	 * Set attribute value.
	 * 
	 * @param s
	 *            attribute value
	 * @exception UDDIException
	 */
	public void setValue(String s) throws UDDIException {
		// validate before setting
		validateValueFormat(s);

		try {
			// Only a value above 99 is rewritten: "250" is stored as "99", while "0" through "99"
			// keep their original text, so "007" stays "007".
			Integer intValue = new Integer(s);
			int maxRows = intValue.intValue();
			if (UDDILimits.MAX_MAXROWS_VALUE < maxRows) {
				s = String.valueOf(UDDILimits.MAX_MAXROWS_VALUE);
			}

		} catch (NumberFormatException e) {
			throw new UDDIException(UDDIError.EX_ATTRIBUTE_VALUE_INCORRECT, new String[] {
				getTag(), getTag() });
		}

		if (null == value)
			value = new String(s);
		else
			value = s;
	}

	public String getValue() {
		return value;
	}

	// UDDIElement method implementations
	public void addText(String text) throws UDDIException {
		setValue(text);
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
            String s = null;
            s = toXMLv2();
            return (s);
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * 
	 * @return String - this object as a string, empty if no value is set
	 * @exception UDDIException
	 */

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		if (null != value) {
			// the attribute must begin with a blank
			s.append(" " + getTag() + "=");
			// Not escaped: anything stored here has already parsed as a non-negative int.
			s.append("\"" + value.toString() + "\"");
		} else {
			s.append("");
		}
		return s.toString();
	}

	/**
	 * setValue never stores null, but an instance nobody set fails here with EX_MISSING_VALUE.
	 */
	public void validate() throws UDDIException {
		if (null != value) {
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] { getTag() });
		}
	}

	/**
	 * Since it is a number, the validate part is seperated from the validate
	 * above.
	 */
	public void validateValueFormat(String s) throws UDDIException {
		// A null or non-numeric string, or one outside int range such as "3000000000", raises
		// NumberFormatException and is rejected rather than capped.
		try {
			Integer intValue = new Integer(s);
			int maxRows = intValue.intValue();
			// Zero is allowed; only negative numbers are rejected.
			if (maxRows < 0) {
				throw new UDDIException(UDDIError.EX_ATTRIBUTE_VALUE_INCORRECT, new String[] {
					getTag(), getTag() });
			}
		} catch (NumberFormatException e) {
			throw new UDDIException(UDDIError.EX_ATTRIBUTE_VALUE_INCORRECT, new String[] {
				getTag(), getTag() });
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

	/**
	 * Gets the tag for this element.
	 * 
	 * @return the tag for this element
	 * 
	 */

	public String getTag() {
		return TAG;
	}
}
