package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Request body for cancel_transfer. The parser fills it through addElement and setAttribute, and
 * each child is held at most once. validate then requires every child and the generic attribute.
 */
public class CancelTransfer extends
		UDDIElement {

	public static final String TAG = "cancel_transfer";

	private AuthInfo              authInfo        = null;
	private AuthorizedName        authorizedName  = null;
	private ErrInfo               errInfo         = null;
	private SourceOperator        sourceOperator  = null;
	private TargetOperator        targetOperator  = null;
	private TransferKey           transferKey     = null;

	// Generic attributes
	// (GI)Generic interface attributes, V2
	private AttrGeneric           generic               = null;

	/**
	 * The add methods create the child on the first call and return that same instance afterwards.
	 * A repeated element in the input therefore fills the existing child instead of replacing it.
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

	public ErrInfo addErrInfo() {
		if (null == errInfo) {
			errInfo = new ErrInfo();
		}
		return errInfo;
	}

	public ErrInfo getErrInfo() {
		return errInfo;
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
		// Names are matched case-sensitively and namespaceURI is not consulted. A null elementName
		// throws NullPointerException, not UDDIException.
		if (elementName.equals("authInfo")) {
			return addAuthInfo();
		}
		else if (elementName.equals("authorizedName")) {
			return addAuthorizedName();
		}
		else if (elementName.equals(ErrInfo.TAG)) {
			return addErrInfo();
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
			// The message parameters are this class name and the rejected element name.
			String parm[] = {"CancelTransfer", elementName};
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
			// Only "generic" is accepted. Setting it twice overwrites the value on the same
			// attribute object.
			AttrGeneric att = addGeneric();
			att.setValue(value);
		}
		else {
			String parm[] = {"CancelTransfer", name};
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
		// Version 1 output is identical to version 2 output.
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

		// (GI)Generic interface attributes, V2
		sb.append("<").append(getTag());
		// The attribute text belongs inside the start tag, so it must be appended before the
		// closing ">".
		if (null != generic) {
			sb.append(generic.toXMLv2());
		}
		sb.append(">");

		// Children are written in this fixed order, and absent ones are skipped silently. Missing
		// mandatory parts are reported only by validate.
		if (null != authInfo) {
			sb.append(authInfo.toXMLv2());
		}
		if (null != authorizedName) {
			sb.append(authorizedName.toXMLv2());
		}
		if (null != errInfo) {
			sb.append(errInfo.toXMLv2());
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
			// Checks run on generic first, then on the children in output order. The first missing
			// part throws, so each call reports only one omission.
			generic.validate();
		}
		else {
			// A missing generic is reported as an attribute, and the children below are reported
			// as elements.
			String parm[] = {"CancelTransfer", "generic"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ATTRIBUTE,
					parm);
		}
		if (null != authInfo) {
			authInfo.validate();
		}
		else {
			String parm[] = {"CancelTransfer", "authInfo"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != authorizedName) {
			authorizedName.validate();
		}
		else {
			String parm[] = {"CancelTransfer", "authorizedName"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != errInfo) {
			errInfo.validate();
		}
		else {
			String parm[] = {"CancelTransfer", ErrInfo.TAG};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != sourceOperator) {
			sourceOperator.validate();
		}
		else {
			String parm[] = {"CancelTransfer", "sourceOperator"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != targetOperator) {
			targetOperator.validate();
		}
		else {
			String parm[] = {"CancelTransfer", "targetOperator"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
		if (null != transferKey) {
			transferKey.validate();
		}
		else {
			String parm[] = {"CancelTransfer", "transferKey"};
			throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT,
					parm);
		}
	}

	public String getTag() {
		return TAG;
	}

}
