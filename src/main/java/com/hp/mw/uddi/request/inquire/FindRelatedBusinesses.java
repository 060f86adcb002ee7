/*
 * Represents a find_relatedBusinesses inquiry built around a required businessKey, with optional
 * find qualifiers and one optional keyedReference. Each part is held as a single instance created
 * on first use, so repeated elements with the same name reuse it. Both serializers put the base
 * attributes in the opening tag, then write the qualifiers, the business key and the keyed
 * reference in that order. validate enforces the presence of the business key.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class FindRelatedBusinesses extends UDDIRequest {
	public final static String TAG = "find_relatedBusinesses";

	private FindQualifiers	findQualifiers = null;	// 0 or 1
	private BusinessKey		businessKey = null;		// required
	private KeyedReference	keyedReference = null;	// 0 or 1

	public FindQualifiers addFindQualifiers() {
		if (null == findQualifiers)
			findQualifiers = new FindQualifiers();
		
		return findQualifiers;
	}

	public FindQualifiers getFindQualifiers() {

		return findQualifiers;
	}

	public BusinessKey addBusinessKey() {
		if (null == businessKey)
			businessKey = new BusinessKey();
		
		return businessKey;
	}

	public BusinessKey getBusinessKey() {

		return businessKey;
	}

	public KeyedReference addKeyedReference() {
		if (null == keyedReference)
			keyedReference = new KeyedReference();
		
		return keyedReference;
	}

	public KeyedReference getKeyedReference() {

		return keyedReference;
	}

	/**
	 * Only the three known children are accepted; any other name fails with EX_INVALID_ELEMENT
	 * carrying this tag and that name.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {

		if (elementName.equals("findQualifiers"))
			return addFindQualifiers();
		else if (elementName.equals("businessKey"))
			return addBusinessKey();
		else if (elementName.equals("keyedReference"))
			return addKeyedReference();
		else {
			String[] parm = new String[] { getTag(), elementName };
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
		}
	}

	public String toXMLv1() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<" + getTag()).append(super.toXMLv1()).append(">");
		if (null != findQualifiers)
			s.append(findQualifiers.toXMLv1());
		if (null != businessKey)
			s.append(businessKey.toXMLv1());
		if (null != keyedReference)
			s.append(keyedReference.toXMLv1());
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<" + getTag()).append(super.toXMLv2()).append(">");
		if (null != findQualifiers)
			s.append(findQualifiers.toXMLv2());
		if (null != businessKey)
			s.append(businessKey.toXMLv2());
		if (null != keyedReference)
			s.append(keyedReference.toXMLv2());
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		super.validate();

		// validate entity data

		if (null != findQualifiers)
			findQualifiers.validate();

		// A missing business key fails with EX_MISSING_ELEMENT; after that, the keyed reference is
		// checked only if it is present.
		if (null != businessKey) 
			businessKey.validate();
		else {
			String[] parm = new String[] { getTag(), "businessKey" };
			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}
		if (null != keyedReference)
			keyedReference.validate();		
	}

	public String getTag() {
		return TAG;
	}
}
