/*
 * Models a registeredInfo response: an element with an optional businessInfos child and an
 * optional tModelInfos child, on top of the shared response attributes. Callers get each child
 * through its add method and fill it in. validate reports any child that is absent. toXMLv1 and
 * toXMLv2 write the opening tag with the inherited attributes, then whichever children exist, then
 * the closing tag.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessInfos;
import com.hp.mw.uddi.request.common.TModelInfos;

public class RegisteredInfo extends UDDIResponse {
    public static final String TAG 		= "registeredInfo";

    private BusinessInfos businessInfos = null;
    private TModelInfos tModelInfos = null;

	//---------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------

    public RegisteredInfo() {
        super();
    }

	/**
	 * Creates the child only on the first call and returns that same instance afterwards, so
	 * repeated calls never discard data already set on it.
	 */
	public BusinessInfos addBusinessInfos() {
		if (null == businessInfos) {
			businessInfos = new BusinessInfos();
		}
		return businessInfos;
	}

	public BusinessInfos getBusinessInfos() {
		return businessInfos;
	}

	public TModelInfos addTModelInfos() {
		if (null == tModelInfos) {
			tModelInfos = new TModelInfos();
		}
		return tModelInfos;
	}

	public TModelInfos getTModelInfos() {
		return tModelInfos;
	}

	//---------------------------------------------------------------
	// Output
	//---------------------------------------------------------------

	// <!ELEMENT registeredInfo
	// (businessInfos, tModelInfos)
	// <!ATTLIST registeredInfo generic CDATA #REQUIRED operator CDATA #REQUIRED>
	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// super.toXMLv1() returns only the attribute text, so it must come after the tag name and
		// before the closing bracket to land inside the opening tag.
		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		// Absent children are skipped here without complaint; only validate reports them, so
		// serializing without validating can produce an element that lacks a required child.
		if (null != businessInfos)
			s.append(businessInfos.toXMLv1());
        if (null != this.tModelInfos)
			s.append(tModelInfos.toXMLv1());

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

		if (null != businessInfos)
			s.append(businessInfos.toXMLv2());
        if (null != tModelInfos)
			s.append(tModelInfos.toXMLv2());

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	/**
	 * Validate method
	 * 
	 * @throws UDDIException
	 */
	public void validate() throws UDDIException {
		super.validate();
        if (null != businessInfos)
			businessInfos.validate();
		else
			errorMissingRequiredElement("businessInfos");

        if (null != tModelInfos)
			tModelInfos.validate();
		else
			errorMissingRequiredElement("tModelInfos");
	}

	public String getTag() {
		return TAG;
	}

}
