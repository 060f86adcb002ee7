/*
 * Builds, serializes and checks a find_binding inquiry, which must carry a serviceKey attribute
 * and a tModelBag child and may carry find qualifiers. Parsing code fills it through addElement
 * and setAttribute, which create each part on first use and hand it back for the caller to fill.
 * toXMLv1 and toXMLv2 write the opening tag with its attributes, then the qualifiers and the
 * tModel bag. The serializers write whatever parts are present and do not check for the required
 * ones, so validate is what enforces them.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrServiceKey;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class FindBinding extends UDDIRequest {
	public final static String TAG = "find_binding";

	private FindQualifiers findQualifiers = null;// optional element
	private TModelBag tModelBag = null; 		 // required element
	private AttrServiceKey serviceKey = null;	 // required attribute

	/**
	 * Returns the one FindQualifiers child, creating it on the first call; later calls return the
	 * same object, so a second findQualifiers element in the input adds to the first rather than
	 * replacing it.
	 */
	public FindQualifiers addFindQualifiers() {

		if (null == findQualifiers) {
			findQualifiers = new FindQualifiers();
		}
		return findQualifiers;
	}
	
	public FindQualifiers getFindQualifiers() {
		return findQualifiers;
	}

	public TModelBag addTModelBag() {

		if (null == tModelBag) {
			tModelBag = new TModelBag();
		}
		return tModelBag;
	}
	
	public TModelBag getTModelBag() {
		return tModelBag;
	}

	public AttrServiceKey addServiceKey() {

		if (null == serviceKey) {
			serviceKey = new AttrServiceKey();
		}
		return serviceKey;
	}

	public AttrServiceKey getServiceKey() {
		return serviceKey;
	}

	/**
	 * Only findQualifiers and tModelBag are accepted as children, and the namespace argument is
	 * ignored; any other name fails with EX_INVALID_ELEMENT carrying this tag and that name.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {

		if (elementName.equals("findQualifiers"))
			return addFindQualifiers();

		else if (elementName.equals("tModelBag"))
			return addTModelBag();
		else {
			String[] parm = new String[] { getTag(), elementName };
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
		}
	}

	public void setAttribute(String name, String value)  throws UDDIException  {
		
		// serviceKey is kept as its own attribute object and a repeated value goes to that same
		// object; any other attribute name goes to the base class to accept or reject.
		if (name.equals("serviceKey"))	{ 
			AttrServiceKey att = addServiceKey();
			att.setValue(value);
		}
		else {
			super.setAttribute(name, value);
		}

	}

	public String toXMLv1() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv1());
		
		// The service key is written inside the opening tag, after the base class attributes and
		// before the closing angle bracket.
		if (null != serviceKey)
			s.append(serviceKey.toXMLv1());
		
		s.append(">");	

		if (null != findQualifiers){
			s.append(findQualifiers.toXMLv1());
		}
		if (null != tModelBag){
			s.append(tModelBag.toXMLv1());
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv2());
		
		if (null != serviceKey)
			s.append(serviceKey.toXMLv2());

		s.append(">");

		if (null != findQualifiers){
			s.append(findQualifiers.toXMLv2());
		}
		if (null != tModelBag){
			s.append(tModelBag.toXMLv2());
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		
		super.validate();
		
		// serviceKey is checked before tModelBag, so when both are missing the error names
		// serviceKey; findQualifiers is validated only once the key is known to be present.
		if (null != serviceKey){
			serviceKey.validate();
			
			if (null != findQualifiers){
				findQualifiers.validate();
			}
			if (null != tModelBag) {
				tModelBag.validate();
			} else {
				String[] parm = new String[] { getTag(), "tModelBag" };
				throw new UDDIException(
					UDDIError.EX_MISSING_ELEMENT, parm);
				}
		}
		else {
			String[] parm = new String[] { getTag(), "serviceKey" };
			throw new UDDIException(
				UDDIError.EX_MISSING_ATTRIBUTE, parm);
		}		
	}			
	public String getTag() {
		return TAG;
	}

}
