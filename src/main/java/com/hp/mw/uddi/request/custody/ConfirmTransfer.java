package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Request body for confirm_transfer. It has the same shape as CancelTransfer but no errInfo child,
 * and addElement rejects an errInfo element here.
 */
public class ConfirmTransfer extends
		UDDIElement {

	public static final String TAG = "confirm_transfer";

	private AuthInfo               authInfo          = null;
	private AuthorizedName         authorizedName    = null;
	private SourceOperator         sourceOperator    = null;
	private TargetOperator         targetOperator    = null;
	private TransferKey            transferKey       = null;

	// Generic attributes
	// (GI)Generic interface attributes, V2
	private AttrGeneric           generic               = null;

	/**
	 * The child is created on the first call and the same instance is returned afterwards, so
	 * repeated input elements fill one child.
	 */
	public AuthInfo addAuthInfo() {
		if (null == authInfo) {
			authInfo = new AuthInfo();
		}
		return authInfo;
	}

	public AuthInfo getAuthInfo() {
		return authInfo;
	}

	public AuthorizedName addAuthorizedName() {
		if (null == authorizedName) {
			authorizedName = new AuthorizedName();
		}
		return authorizedName;
	}

	public AuthorizedName getAuthorizedName() {
		return authorizedName;
	}

	public SourceOperator addSourceOperator() {
		if (null == sourceOperator) {
			sourceOperator = new SourceOperator();
		}
		return sourceOperator;
	}

	public SourceOperator getSourceOperator() {
		return sourceOperator;
	}

	public TargetOperator addTargetOperator() {
		if (null == targetOperator) {
			targetOperator = new TargetOperator();
		}
		return targetOperator;
	}

	public TargetOperator getTargetOperator() {
		return targetOperator;
	}

	public TransferKey addTransferKey() {
		if (null == transferKey) {
			transferKey = new TransferKey();
		}
		return transferKey;
	}

	public TransferKey getTransferKey() {
		return transferKey;
	}

	// Generic interface
	// (GI)Generic interface attributes, V2

	public AttrGeneric addGeneric() {
		if (null == generic) {
			generic = new AttrGeneric();
		}
		return generic;
	}

	public AttrGeneric getGeneric() {
		return generic;
	}

	/**
	 * Adds the named element to the structure.    
	 * 
	 * @exception UDDIException 
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		// Matching is case-sensitive and namespaceURI is ignored. A null elementName throws
		// NullPointerException.
		if (elementName.equals("authInfo")) {
			return addAuthInfo();
		}
		else if (elementName.equals("authorizedName")) {
			return addAuthorizedName();
		}
		else if (elementName.equals("sourceOperator")) {
			return addSourceOperator();
		}
		else if (elementName.equals("targetOperator")) {
			return addTargetOperator();
		}
		else if (elementName.equals("transferKey")) {
			return addTransferKey();
		}
		else {
			// Unknown names, errInfo included, fail with this class name and the element name as
			// message parameters.
			String parm[] = {"ConfirmTransfer", elementName};
			throw new UDDIException(
					UDDIError.EX_INVALID_ELEMENT,
					parm);
		}
	}

	/**
	 * Sets the named attribute of this element.
	 * 
	 * @exception UDDIException 
	 */
	public void setAttribute(String name, String value)
			throws UDDIException {
			//(GI)Generic interface attributes, V2
		if (name.equals("generic")) {
			// Repeated generic attributes overwrite the value on one shared attribute object.
			AttrGeneric att = addGeneric();
			att.setValue(value);
		}
		else {
			String parm[] = {"ConfirmTransfer", name};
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
		// Version 1 output is the version 2 output.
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

			//(GI)Generic interface attributes, V2
		sb.append("<").append(getTag());
		// The attribute text must come before ">" so that it lands inside the start tag.
		if (null != generic) {
			sb.append(generic.toXMLv2());
		}
		sb.append(">");

		// Children are written in a fixed order and null ones are skipped, so this method does not
		// enforce presence. Call validate for that.
		if (null != authInfo) {
			sb.append(authInfo.toXMLv2());
		}
		if (null != authorizedName) {
			sb.append(authorizedName.toXMLv2());
		}
		if (null != sourceOperator) {
			sb.append(sourceOperator.toXMLv2());
		}
		if (null != targetOperator) {
			sb.append(targetOperator.toXMLv2());
		}
		if (null != transferKey) {
			sb.append(transferKey.toXMLv2());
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
			//(GI)Generic interface attributes, V2
		if (null != generic) {
			// generic is checked first, then each child in output order. The first missing part
			// aborts validation.
			generic.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "generic"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ATTRIBUTE,
					parm);
		}
		if (null != authInfo) {
			authInfo.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "authInfo"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != authorizedName) {
			authorizedName.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "authorizedName"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != sourceOperator) {
			sourceOperator.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "sourceOperator"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != targetOperator) {
			targetOperator.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "targetOperator"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != transferKey) {
			transferKey.validate();
		}
		else {
			String parm[] = {"ConfirmTransfer", "transferKey"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
	}

	public String getTag() {
		return TAG;
	}

}
