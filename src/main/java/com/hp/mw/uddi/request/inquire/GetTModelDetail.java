/*
 * Models a get_tModelDetail request made of tModel keys. addElement builds the keys while parsing,
 * toXMLv1 or toXMLv2 writes them in insertion order, and validate checks each one, requiring at
 * least one.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class GetTModelDetail extends UDDIRequest {
  public static final String TAG = "get_tModelDetail";

  private UDDIElementBag tModelKeys = null;

  public GetTModelDetail() {
    super();
  }

  /**
   * Lazily creates the bag, then appends and returns a new key on every call.
   */
  public TModelKey addTModelKey() {
    if (null == tModelKeys) {
      tModelKeys = new UDDIElementBag();
    }
    TModelKey tModelKey = new TModelKey();
    tModelKeys.add(tModelKey);
    return tModelKey;
  }

  /**
   * Returns null until the first key is added.
   */
  public TModelKey getTModelKey(int i) {
    TModelKey el = null;
    if (null != tModelKeys) {
      el = (TModelKey)tModelKeys.get(i);
    }
    return el;
  }

  /**
   * Needs the bag to exist, so use it only after an addTModelKey call.
   */
  public int getKeyCount() {
    return tModelKeys.size();
  }

  /**
   * Rejects every child except tModelKey with EX_INVALID_ELEMENT, without delegating to the
   * superclass.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("tModelKey")) {
      return addTModelKey();
    }
    String[] parm = { getTag(), elementName };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // Superclass attributes fill the opening tag; the keys follow in the order they were added.
    s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

    if (null != tModelKeys) {
      for (int i = 0; i < tModelKeys.size(); i++) {
        s.append(((TModelKey)tModelKeys.get(i)).toXMLv1());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

    if (null != tModelKeys) {
      for (int i = 0; i < tModelKeys.size(); i++) {
        s.append(((TModelKey)tModelKeys.get(i)).toXMLv2());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * Validates each key in order and throws EX_MISSING_ELEMENT naming "TModelKey" when none was
   * added.
   */
  public void validate() throws UDDIException {
    super.validate();
    if (null != tModelKeys) {
      for (int i = 0; i < tModelKeys.size(); i++) {
        ((TModelKey)tModelKeys.get(i)).validate();
      }
    } else {
      String[] parm = { getTag(), "TModelKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }
  }

  public String getTag() {
    return TAG;
  }
}
