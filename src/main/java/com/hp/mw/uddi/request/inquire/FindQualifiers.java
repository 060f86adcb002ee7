/*
 * Collects zero or more findQualifier children in the order they are added, and writes and
 * validates them as one findQualifiers element. v1 and v2 produce the same markup because toXMLv1
 * reuses toXMLv2, so differences between versions appear only when each child is validated against
 * its version's table.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

public class FindQualifiers extends UDDIElement {
	public final static String TAG = "findQualifiers";

	private UDDIElementBag findQualifiers = null;		/* 0 or more */

	/**
	 * Always creates a new child, unlike the single-valued parts of the requests, so each repeated
	 * qualifier gets its own entry.
	 */
	public FindQualifier addFindQualifier() {

		
		if (null == findQualifiers) {
			findQualifiers = new UDDIElementBag();
		}
		FindQualifier findQualifier = new FindQualifier();
		findQualifiers.add(findQualifier);

		return findQualifier;
	}

	public FindQualifier getFindQualifier(int i) {
		FindQualifier el = null;
		if (null != findQualifiers)
			el = (FindQualifier) findQualifiers.get(i);
		return el;
	}

	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {

		if (elementName.equals("findQualifier"))
			return addFindQualifier();
		else {
			String[] parm = new String[] { getTag(), elementName };
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);			
		}
	}
	
	public String toXMLv1() throws UDDIException {
		
		String s = null;
		
		s = toXMLv2();

		return s;
	}
	
	public String toXMLv2() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<" + getTag());
		s.append(">");

		// With no children the result is an empty pair of findQualifiers tags.
		if (null != findQualifiers){
			for (int i = 0; i < findQualifiers.size(); i++){
				FindQualifier findQualifier = (FindQualifier) findQualifiers.get(i);
				s.append(findQualifier.toXMLv2());
			}
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		super.validate();
		
		if (null != findQualifiers){
			// Children are checked in order, and the first invalid one stops validation.
			for (int i = 0; i < findQualifiers.size(); i++){
				FindQualifier findQualifier = (FindQualifier) findQualifiers.get(i);
				findQualifier.validate();
			}
		}
	}
	
	public String getTag() {

		return TAG;
	}
}
