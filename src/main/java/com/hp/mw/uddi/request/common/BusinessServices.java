package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * <p>
 * A BusinessServices structure contains one or more BusinessService
 * structures.
 * </p>
 * <p>
 * Programmatically, each section of the XML document is represented as a
 * getter/adder pair. Use the <code>add</code> methods to create the
 * elements of the document. Use the <code>get</code> methods to access the
 * values in the structure for the object. The BusinessService class represents
 * the UDDI BusinessService XML structure.
 * </p>
 * 
 */
public class BusinessServices extends UDDIElement {

  /**
   * The XML tag for this element.
   */
  public final static String TAG = "businessServices";

  /**
   * Created on the first add; null until then.
   */
  private UDDIElementBag        businessServices = null;

  public BusinessServices() {
    // Default Constructor
  }

  /**
   * Add a business service to the list of services included in this business
   * services element
   * 
   * @return the added BusinessService element
   */
  public BusinessService addBusinessService() {
    if (null == this.businessServices) {
      businessServices = new UDDIElementBag();
    }
    BusinessService businessService = new BusinessService();
    businessServices.add(businessService);
    return businessService;
  }

  /**
   * Get the business structure at the i'th position in the list of services
   * 
   * @param i -
   *          index to the list of services
   * @return a BusinessService element
   */
  public BusinessService getBusinessService(int i) {
    BusinessService el = null;
    if (null != businessServices) {
      el = (BusinessService) businessServices.get(i);
    }
    return el;
  }

  /**
   * Empties the list but keeps the bag; does nothing if no service was ever added.
   */
  public void clearBusinessServices() {
    if (null == this.businessServices) {
      return;
    }
    this.businessServices.clear();
  }

  /**
   * Add a business service to this business services
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {
    // Only businessService children are accepted; the namespace URI is ignored.
    if (elementName.equals(BusinessService.TAG)) {
      return addBusinessService();
    }
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[] {
        BusinessServices.TAG, elementName });
  }

  /* @see UDDIElement#getTag */
  public String getTag() {
    return BusinessServices.TAG;
  }

  /**
   * Output the business service list as UDDI v1 XML. Only services whose
   * business key matches the parent entity's business key are written.
   * 
   * @throws UDDIException
   */
  public String toXMLv1() throws UDDIException {

    // The parent must be a BusinessEntity; any other parent type fails this cast with a
    // ClassCastException.
    BusinessEntity be = (BusinessEntity) getParent();

    if (null == be) {
      // The parent-child link has been broken ...
      throw new UDDIException(UDDIError.EX_BUSINESS_SERVICES_PARENT_MISSING);
    }

    // The parent's business key is the filter for which services are written.
    AttrBusinessKey currentBusinessKey = be.getBusinessKey();

    String cbKey = currentBusinessKey.getValue();

    StringBuffer s = new StringBuffer();
    s.append("<" + getTag());

    s.append(">");

    if (null != businessServices) {
      for (int i = 0; i < businessServices.size(); i++) {
        BusinessService bs = (BusinessService) businessServices.get(i);
        String sbKey = bs.getBusinessKey().getValue();
        // Services whose business key differs from the parent's are left out of v1 output. With
        // parent key "A" and services keyed "A" and "B", only the first is written.
        if (cbKey.equals(sbKey)) {
          s.append(bs.toXMLv1());
        }
      }
    }
    s.append("</" + getTag() + ">");
    return s.toString();
  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<" + getTag());

    s.append(">");

    if (null != businessServices) {

      // v2 writes every service, whatever its business key.
      for (int i = 0; i < this.businessServices.size(); i++) {
        s.append(((BusinessService) this.businessServices.get(i)).toXMLv2());
      }
    }

    s.append("</" + getTag() + ">");

    return s.toString();

  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {

    // Services are validated in order, and the first failure stops the loop; an empty or absent
    // list is valid.
    if (null != this.businessServices) {
      for (int i = 0; i < this.businessServices.size(); i++) {
        BusinessService businessService =
            (BusinessService) this.businessServices.get(i);
        businessService.validate();
      }
    }
  }// validate
}
