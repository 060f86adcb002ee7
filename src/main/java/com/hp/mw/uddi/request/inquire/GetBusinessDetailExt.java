/*
 * Models a get_businessDetailExt request, a list of business keys. The keys are built through
 * addElement during parsing, written out in insertion order by toXMLv1 or toXMLv2, and checked by
 * validate, which insists on at least one key.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class GetBusinessDetailExt extends UDDIRequest {
  public static final String TAG = "get_businessDetailExt";

  private UDDIElementBag businessKeys = null;

  public GetBusinessDetailExt() {
    super();
  }

  /**
   * Each call appends a new key to the lazily created bag and returns it for filling.
   */
  public BusinessKey addBusinessKey() {
    if (null == businessKeys) {
      businessKeys = new UDDIElementBag();
    }

    BusinessKey businessKey = new BusinessKey();
    businessKeys.add(businessKey);
    return businessKey;
  }

  /**
   * Returns null when nothing was added yet.
   */
  public BusinessKey getBusinessKey(int i) {
    BusinessKey el = null;
    if (null != businessKeys) {
      el = (BusinessKey)businessKeys.get(i);
    }
    return el;
  }

  /**
   * Valid only after at least one addBusinessKey, since the bag is created there.
   */
  public int getKeyCount() {
    return businessKeys.size();
  }

  /**
   * Only businessKey children are allowed; anything else throws EX_INVALID_ELEMENT and is not
   * offered to the superclass.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("businessKey")) {
      return addBusinessKey();
    }

    String[] parm = { getTag(), elementName };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // Superclass attributes go inside the opening tag; the keys follow in the order they were
    // added.
    s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

    if (null != businessKeys) {
      for (int i = 0; i < businessKeys.size(); i++) {
        s.append(((BusinessKey)businessKeys.get(i)).toXMLv1());
      }
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

    if (null != businessKeys) {
      for (int i = 0; i < businessKeys.size(); i++) {
        s.append(((BusinessKey)businessKeys.get(i)).toXMLv2());
      }
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * The first invalid key stops validation. An absent bag throws EX_MISSING_ELEMENT with
   * {"get_businessDetailExt", "BusinessKey"}.
   */
  public void validate() throws UDDIException {
    super.validate();
    if (null != businessKeys) {
      for (int i = 0; i < businessKeys.size(); i++) {
        ((BusinessKey)businessKeys.get(i)).validate();
      }
    } else {
      String[] parm = { getTag(), "BusinessKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }
  }

  public String getTag() {
    return TAG;
  }
}
