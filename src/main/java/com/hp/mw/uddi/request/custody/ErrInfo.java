package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * The errInfo element holds an errCode attribute plus text content, and validate requires both.
 */
public class ErrInfo extends
		UDDIElement {

	public static final String TAG = "errInfo";

	private AttrErrCode            errCode           = null;
	private String                 value             = null;

	public AttrErrCode addErrCode() {
		if (null == errCode) {
			errCode = new AttrErrCode();
		}
		return errCode;
	}

	public AttrErrCode getErrCode() {
		return errCode;
	}

	/**
	 * The text is checked before it is stored, so a rejected value leaves any earlier value in
	 * place.
	 */
	public void setValue(String text) throws UDDIException {
		validateValueFormat(text);
		this.value = text;
	}
	public String getValue() {
		return value;
	}

	/**
	 * Sets the named attribute of this element.
	 * 
	 * @exception UDDIException 
	 */
	public void setAttribute(String name, String value)
			throws UDDIException {
		// errCode is the only accepted attribute. Repeats overwrite the value on the same
		// attribute object.
		if (name.equals("errCode")) {
			AttrErrCode att = addErrCode();
			att.setValue(value);
		}
		else {
			String parm[] = {"ErrInfo", name};
			throw new UDDIException(
					UDDIError.EX_INVALID_ATTRIBUTE,
					parm);
		}
	}


	/**
	 * Adds a content value. 
	 * 
	 * @exception UDDIException if the string violates a masking 
	 * rule.
	 */
	public void addText(String text) throws UDDIException {
		// Text content from the parser goes through setValue and the same format check.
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
		// errCode renders as attribute text inside the start tag, so it must come before ">".
		if (null != errCode) {
			sb.append(errCode.toXMLv2());
		}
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
		if (null != errCode) {
			errCode.validate();
		}
		else {
			String parm[] = {"ErrInfo", "errCode"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ATTRIBUTE,
					parm);
		}
		if (null != value) {
			validateValueFormat(value);
		}
		else {
			// A missing value is reported with the tag name as the only parameter.
			throw new UDDIException(
					UDDIError.EX_MISSING_VALUE,
					new String[] {getTag()});
		}
	}

	public void validateValueFormat(String text) throws UDDIException {
		int max = 0;
		if (max > 0 && max < text.length()) {
			throw new UDDIException(
					UDDIError.EX_VALUE_TOO_LONG,
					new String[] {getTag(), text, String.valueOf(max)});
		}
		int min = 0;
		if (text.length() < min) {
			throw new UDDIException(
					UDDIError.EX_VALUE_TOO_SHORT,
					new String[] {getTag(), text, String.valueOf(min)});
		}
	}

	public String toString() {
		return getValue();
	}

	public String getTag() {
		return TAG;
	}



}
