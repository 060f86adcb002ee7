package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * This class represents the ServiceDetail structure of the TBD Specification
 */
public class ServiceDetail extends DetailResponse {
    public static final String TAG 		= "serviceDetail";

	/**
	 * Services built as objects live here. Services added as raw v2 XML strings are kept
	 * separately through addChild until convertXMLtoObject merges them.
	 */
	private UDDIElementBag businessServices = null;

    /**
     * Adds a blank BusinessService to the ServiceDetail object
     * @return BusinessService
     */
	public BusinessService addBusinessService() {
		if (null == this.businessServices) {
			this.businessServices = new UDDIElementBag();
		}
		// Each call appends a new blank service; the returned instance is the one held in the bag.
		BusinessService businessService = new BusinessService();
		this.businessServices.add(businessService);
		return businessService;
	}

    /**
     * adds a BusinessService to the ServiceDetail object
     * @param xmlv2 the BusinessService v2 XML representation
     */
	public void addBusinessService(String xmlv2) {
		// The string is stored without parsing. It becomes a BusinessService only when
		// getBusinessService or toXMLv1 triggers conversion.
		addChild(xmlv2);
	}

    /**
     * returns the identified BusinessService
     * @param i int
     * @return BusinessService
     * @throws UDDIException
     */
	public BusinessService getBusinessService(int i) throws UDDIException {
		// Convert first so services added as XML strings can be reached by index. The field is
		// replaced with whatever the conversion returns.
		this.businessServices = convertXMLtoObject(this.businessServices);
        BusinessService el = null;
		if (null != this.businessServices) {
			el = (BusinessService) this.businessServices.get(i);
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

		// v1 output needs objects, so XML-string children are converted before the loop. Otherwise
		// they would be left out.
		this.businessServices = convertXMLtoObject(this.businessServices);
		
		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		if (null != this.businessServices) {
			 for (int i=0; i < this.businessServices.size(); i++) {
				s.append(getBusinessService(i).toXMLv1());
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

		// Raw XML children are written before the object services, so output order is not
		// insertion order when both kinds are mixed.
		if (null != this.childXMLv2) {
	 		for (int i=0; i < this.childXMLv2.size(); i++) {
				s.append((String) childXMLv2.get(i));
			}
		}
		if (null != this.businessServices) {
	 		for (int i=0; i < this.businessServices.size(); i++) {
				s.append(((BusinessService) this.businessServices.get(i)).toXMLv2());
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
		// businessServices are optional, so a missing list is not an error
	 	if (null != this.businessServices) {
	 		for (int i=0; i < this.businessServices.size(); i++) {
				((BusinessService) this.businessServices.get(i)).validate();
			}
	 	}
	}

	public String getTag() {
			return TAG;
	}
}
