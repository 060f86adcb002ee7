package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIDate;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * The requestExpiration element's text content must pass the UDDIDate format check.
 */
public class RequestExpiration extends
		UDDIElement {

	public static final String TAG = "requestExpiration";

	private String                 value             = null;

	/**
	 * The date is validated before it is stored, so a rejected date leaves the prior value
	 * unchanged.
	 */
	public void setValue(String text) throws UDDIException {
		validateValueFormat(text);
		this.value = text;
	}
	public String getValue() {
		return value;
	}

	/**
	 * Adds a content value. 
	 * 
	 * @exception UDDIException if the string violates a masking 
	 * rule.
	 */
	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	/**
	 * Returns the element as a v1 UDDI XML document segment string.     
	 * 
	 * @exception UDDIException if any child elements are not present, or are not
	 * well formed.
	 */
	public String toXMLv1() throws UDDIException {
		String xml = null;
		xml = toXMLv2();
		return xml;
	}

	/**
	 * Returns the element as a v2 UDDI XML document segment string.     
	 * 
	 * @exception UDDIException if any child elements are not present, or are not
	 * well formed.
	 */
	public String toXMLv2() throws UDDIException {

		StringBuffer sb = new StringBuffer();

		sb.append("<").append(getTag());
		// There are no attributes, so the start tag closes at once.
		sb.append(">");

		if (null != value) {
			sb.append(value.toString());
		}

		sb.append("</").append(getTag()).append(">");

		return sb.toString();
	}

	/**
	 * Checks that all mandatory elements and attributes within the structure
	 * are present.   
	 * 
	 * @exception UDDIException if any mandatory elements or attributes are
	 * missing or fail masking.
	 */
	public void validate() throws UDDIException {
		// A missing value throws EX_MISSING_VALUE, and a present one is checked against the date
		// format again.
		if (null != value) {
			validateValueFormat(value);
		}
		else {
			throw new UDDIException(
					UDDIError.EX_MISSING_VALUE,
					new String[] {getTag()});
		}
	}

	public void validateValueFormat(String text) throws UDDIException {
		// Only a result of exactly 1 from validateDateFormat counts as valid. Any other return
		// value is rejected with the tag and the offending text.
		if (!(UDDIDate.validateDateFormat(text) == 1)) {
			throw new UDDIException(
					UDDIError.EX_DATE_FORMAT_ERROR,
					new String[] {getTag(), text});
		}
	}

	public String toString() {
		return getValue();
	}

	public String getTag() {
		return TAG;
	}



}
