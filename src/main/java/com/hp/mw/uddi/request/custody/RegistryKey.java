package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * The registryKey element carries only attributes, so its output always has an empty body.
 */
public class RegistryKey extends
		UDDIElement {

	public static final String TAG = "registryKey";

	private AttrBusinessKey        businessKey       = null;
	private AttrTModelKey          tModelKey         = null;

	public AttrBusinessKey addBusinessKey() {
		if (null == businessKey) {
			businessKey = new AttrBusinessKey();
		}
		return businessKey;
	}

	public AttrBusinessKey getBusinessKey() {
		return businessKey;
	}

	public AttrTModelKey addTModelKey() {
		if (null == tModelKey) {
			tModelKey = new AttrTModelKey();
		}
		return tModelKey;
	}

	public AttrTModelKey getTModelKey() {
		return tModelKey;
	}

	/**
	 * Sets the named attribute of this element.
	 * 
	 * @exception UDDIException 
	 */
	public void setAttribute(String name, String value)
			throws UDDIException {
		// Both keys may be set on one element. Repeats overwrite the value on the existing
		// attribute object.
		if (name.equals("businessKey")) {
			AttrBusinessKey att = addBusinessKey();
			att.setValue(value);
		}
		else if (name.equals("tModelKey")) {
			AttrTModelKey att = addTModelKey();
			att.setValue(value);
		}
		else {
			String parm[] = {"RegistryKey", name};
			throw new UDDIException(
					UDDIError.EX_INVALID_ATTRIBUTE,
					parm);
		}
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
		// businessKey is written before tModelKey, and either one may be absent.
		if (null != businessKey) {
			sb.append(businessKey.toXMLv2());
		}
		if (null != tModelKey) {
			sb.append(tModelKey.toXMLv2());
		}
		sb.append(">");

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
		// Both keys are optional. Only the keys present are checked, and absence never throws, so
		// an element with neither key passes.
		if (null != businessKey) {
			businessKey.validate();
		}
		if (null != tModelKey) {
			tModelKey.validate();
		}
	}

	public String getTag() {
		return TAG;
	}

}
