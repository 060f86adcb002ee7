package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * This class represents the tModelDetail structure of the TBD Specification
 */
public class TModelDetail extends DetailResponse {
    public static final String TAG 		= "tModelDetail";

	/**
	 * tModels built as objects. Those added as v2 XML strings sit in childXMLv2 until
	 * convertXMLtoObject merges them.
	 */
	private UDDIElementBag tModels = null;

    /**
     * Adds a blank tModel to the tModelDetail object
     * @return TModel
     */
	public TModel addTModel() {
		if (null == this.tModels) {
			this.tModels = new UDDIElementBag();
		}
		// Each call appends a new blank tModel and returns the held instance.
		TModel tModel = new TModel();
		this.tModels.add(tModel);
		return tModel;
	}

    /**
     * adds a tModel to the tModelDetail object
     * @param xmlv2 the tModel v2 XML representation
     */
	public void addTModel(String xmlv2) {
		// Stored as raw XML, unparsed, until getTModel or toXMLv1 converts it.
		addChild(xmlv2);
	}

/**
 * gets the identified tModel object
 * @param i int
 * @return TModel
 * @throws UDDIException
 */
	public TModel getTModel(int i) throws UDDIException {
		// Conversion runs before the index lookup so XML-added tModels are reachable. The field is
		// reassigned to the result.
		this.tModels = convertXMLtoObject(this.tModels);
        TModel el = null;
		if (null != this.tModels) {
			el = (TModel) this.tModels.get(i);
		}
		return el;
	}

    /**
     * Converts the UDDIObject to the v1 String representation
     * @return String
     * @throws UDDIException
     */
	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// v1 output needs objects, so XML children are converted before writing.
		this.tModels = convertXMLtoObject(this.tModels);

		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		if (null != this.tModels) {
			 for (int i=0; i < this.tModels.size(); i++) {
				s.append(getTModel(i).toXMLv1());
			}
		}

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	/**
	 * Converts the UDDIObject to the v2 String representation
	 * @return String
	 * @throws UDDIException
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

		// Raw XML children come before object tModels in the output, whatever order they were
		// added in.
		if (null != this.childXMLv2) {
	 		for (int i=0; i < this.childXMLv2.size(); i++) {
				s.append((String) this.childXMLv2.get(i));
			}
		}
		if (null != this.tModels) {
	 		for (int i=0; i < this.tModels.size(); i++) {
				s.append(((TModel) this.tModels.get(i)).toXMLv2());
			}
		}

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

	/**
	 * Verifies all of the attributes of the containing fields are acceptable
	 * @throws UDDIException
	 */
	public void validate() throws UDDIException {
		super.validate();
		this.tModels = convertXMLtoObject(this.tModels);
	 	// Unlike ServiceDetail, at least a present tModel list is required here.
	 	if (null != this.tModels) {
	 		for (int i=0; i < this.tModels.size(); i++) {
				((TModel) this.tModels.get(i)).validate();
			}
	 	} else {
			errorMissingRequiredElement("tModel");
		}
	}

	public String getTag() {
			return TAG;
	}
}
