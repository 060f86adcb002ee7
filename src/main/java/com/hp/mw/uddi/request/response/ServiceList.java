/*
 * Models a serviceList response whose single child, serviceInfos, is created on demand and written
 * after the shared response attributes. validate requires that child, while toXMLv1 and toXMLv2
 * simply leave it out when it is absent.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.ServiceInfos;

public class ServiceList extends UDDIResponse {
    public static final String TAG 		= "serviceList";

	private ServiceInfos serviceInfos = null;

	//---------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------

    public ServiceList() {
        super();
    }

	/**
	 * Returns the existing serviceInfos if one was already added, so repeated calls reach the same
	 * object.
	 */
	public ServiceInfos addServiceInfos() {
		if (null == this.serviceInfos) {
			this.serviceInfos = new ServiceInfos();
		}
		return this.serviceInfos;
	}

	public ServiceInfos getServiceInfos() {
		return this.serviceInfos;
	}

	//---------------------------------------------------------------
	// Output
	//---------------------------------------------------------------


	// <!ELEMENT serviceList
	// (ServiceInfos)
	// <!ATTLIST serviceList generic CDATA #REQUIRED operator CDATA #REQUIRED>

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		if (null != serviceInfos)
			s.append(this.serviceInfos.toXMLv1());

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// The base class supplies the attribute text, so the output is the opening tag with its
		// attributes, then the child if present, then the closing tag.
		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

		if (null != serviceInfos)
			s.append(this.serviceInfos.toXMLv2());

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	/**
	 * Validate method
	 * 
	 * @throws UDDIException
	 */
	public void validate() throws UDDIException {
		// The inherited attribute checks run before the check for the required serviceInfos child.
		super.validate();

		if (null != serviceInfos)
			this.serviceInfos.validate();
		else
			errorMissingRequiredElement("serviceInfos");
	}

	public String getTag() {
		return TAG;
	}

}
