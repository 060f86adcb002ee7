/*
 * Models a create_account request that carries at most one AccountInfo child. addElement accepts
 * only accountInfo, validate requires it and delegates to it, and toXMLv2 wraps the child's XML in
 * a create_account element.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;

/**
 *  Create Account request element
 */
public class CreateAccount extends UDDIRequest {

	public static final String TAG = "create_account";

	private AccountInfo info = null;

	/**
	 * Unknown child names are not passed to the superclass here. They are rejected at once with
	 * EX_INVALID_ELEMENT, naming this tag and the offending element.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
		if (elementName.equals("accountInfo")) {
			return addAccountInfo();
		}
		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[]{TAG, elementName});
	}
	
	public AccountInfo addAccountInfo() {
		if (null == info) {
			info = new AccountInfo();
		}
		return info;
	}
	
	/**
	 * Stores the given object itself. Passing null removes the child, which validate then reports
	 * as missing.
	 */
	public void setAccountInfo(AccountInfo accInfo) {
		info = accInfo;
	}
	
	public AccountInfo getAccountInfo() {
		return info;
	}	
	
    /**
     * Not supported in UDDI version 1
     */
    public String toXMLv1() throws UDDIException {
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
            new String[]{getTag(), getTag()});
    }

	/**
	 * Return XML in UDDI version 2.
	 */
	public String toXMLv2() throws UDDIException {
	
		StringBuffer s = new StringBuffer();
				
		// Whatever the superclass returns is placed inside the start tag, before its closing '>'.
		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
		
		// An absent child produces an empty element here; only validate treats the absence as an
		// error.
		if (null != info) {
			s.append(info.toXMLv2());
		}
		
		s.append("</").append(getTag()).append(">");
		
		return s.toString();
	}


	/**
	 * Validate the structure of this Object
	 */
	public void validate() throws UDDIException {
		
        if (null != info) {
			info.validate();
        }
		else {
			// accountInfo needed
			errorMissingRequiredElement("accountInfo");
		}
	
	}

	public String getTag() {
		return TAG;
	}
}
