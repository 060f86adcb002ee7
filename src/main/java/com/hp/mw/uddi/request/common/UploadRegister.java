/*
 * Represents the uploadRegister element as one text value of at most 255 characters, written
 * between opening and closing uploadRegister tags. Text that arrives through addText is
 * length-checked before it is stored, while setValue stores without checks, so validate repeats
 * the same limit on whatever was stored.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The uploadRegister element
 */
public class UploadRegister extends UDDIElement {

	public static final String TAG = "uploadRegister";

	private String value = null;

	public void setValue(String s) {
		this.value = s;
	}

	public String getValue() {
		return this.value;
	}

	public void addText(String text) throws UDDIException {
		// A null text is ignored and leaves any earlier value in place.
		if (null != text) {
			if (text.length() < 0) {
				Integer minLength = new Integer(0);

				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
						new String[] { TAG, TAG, minLength.toString() });
			}
			// The limit is inclusive: 255 characters are accepted, and 256 raise EX_VALUE_TOO_LONG
			// with the tag name twice and "255" as arguments.
			if (text.length() > 255) {
				Integer maxLength = new Integer(255);

				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
						new String[] { TAG, TAG, maxLength.toString() });
			}

			// Replaces any earlier value rather than appending to it.
			setValue(text);
		}
	}

	/* Return the tag related to this XML element */
	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(">");
		if (null != value) {
			// The value is written as it is, without entity escaping, so it must already be valid
			// XML content.
			s.append(value.toString());
		}
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Returns the XML string version of the instance.
	 * 
	 * @return String - the string as xml
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(">");
		if (null != value) {
			s.append(value.toString());
		}
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		if (null != value) {
			if (value.length() < 0) {
				Integer minLength = new Integer(0);

				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
						new String[] { TAG, TAG, minLength.toString() });
			}
			if (value.length() > 255) {
				Integer maxLength = new Integer(255);

				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
						new String[] { TAG, TAG, maxLength.toString() });
			}

		}
	}
}
