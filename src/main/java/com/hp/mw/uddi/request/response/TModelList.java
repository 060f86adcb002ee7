/*
 * Models a tModelList response that holds one tModelInfos child alongside the shared response
 * attributes. The child is created lazily and is required by validate, but both serializers skip
 * it when it is null.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelInfos;

public class TModelList extends UDDIResponse {
    public static final String TAG 		= "tModelList";

    private TModelInfos tModelInfos = null;

	//---------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------

    public TModelList() {
        super();
    }

	/**
	 * The first call creates the child, and later calls return that same instance.
	 */
	public TModelInfos addTModelInfos() {
		if (null == tModelInfos) {
			this.tModelInfos = new TModelInfos();
		}
		return tModelInfos;
	}

	public TModelInfos getTModelInfos() {
		return tModelInfos;
	}

	//---------------------------------------------------------------
	// Output
	//---------------------------------------------------------------


	// <!ELEMENT tModelList
	// (TModelInfos)
	// <!ATTLIST tModelList generic CDATA #REQUIRED operator CDATA #REQUIRED>

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// The tag, the inherited v1 attributes, the optional child and the closing tag are
		// appended to one buffer in that order.
		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		if (null != tModelInfos)
			s.append(tModelInfos.toXMLv1());

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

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

        // Unlike the serializers, which tolerate a missing tModelInfos, validate passes its name
        // to errorMissingRequiredElement.
        if (null != tModelInfos)
			tModelInfos.validate();
		else
			errorMissingRequiredElement("tModelInfos");
	}

	public String getTag() {
		return TAG;
	}

}
