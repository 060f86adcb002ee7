/*
 * Models a get_serviceDetail request holding one or more service keys. The keys arrive through
 * addElement, are serialized in insertion order by toXMLv1 or toXMLv2, and are validated
 * individually, with an error when none were supplied.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class GetServiceDetail extends UDDIRequest {
  public static final String TAG = "get_serviceDetail";

  private UDDIElementBag serviceKeys = null;

  public GetServiceDetail() {
    super();
  }

  /**
   * Creates the bag on first use, then appends a fresh key each time and returns it.
   */
  public ServiceKey addServiceKey() {
    if (null == serviceKeys) {
      serviceKeys = new UDDIElementBag();
    }

    ServiceKey serviceKey = new ServiceKey();
    serviceKeys.add(serviceKey);
    return serviceKey;
  }

  /**
   * Yields null if no key has been added.
   */
  public ServiceKey getServiceKey(int i) {
    ServiceKey el = null;
    if (null != serviceKeys) {
      el = (ServiceKey)serviceKeys.get(i);
    }
    return el;
  }

  /**
   * Assumes the bag exists, so call it only after adding a key.
   */
  public int getKeyCount() {
    return serviceKeys.size();
  }

  /**
   * A child other than serviceKey is refused with EX_INVALID_ELEMENT, with {"get_serviceDetail",
   * elementName} as parameters.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("serviceKey")) {
      return addServiceKey();
    }
    String[] parm = { getTag(), elementName };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // The opening tag carries the superclass attributes; the keys follow in the order they were
    // added.
    s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

    if (null != serviceKeys) {
      for (int i = 0; i < serviceKeys.size(); i++) {
        s.append(((ServiceKey)serviceKeys.get(i)).toXMLv1());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

    if (null != serviceKeys) {
      for (int i = 0; i < serviceKeys.size(); i++) {
        s.append(((ServiceKey)serviceKeys.get(i)).toXMLv2());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * Keys are checked in order. With no keys at all, EX_MISSING_ELEMENT is raised naming
   * "ServiceKey".
   */
  public void validate() throws UDDIException {
    super.validate();
    if (null != serviceKeys) {
      for (int i = 0; i < serviceKeys.size(); i++) {
        ((ServiceKey)serviceKeys.get(i)).validate();
      }
    } else {
      String[] parm = { getTag(), "ServiceKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }
  }

  public String getTag() {
    return TAG;
  }
}
