/*
 * Models a get_bindingDetail request that lists one or more binding keys. Keys are created through
 * addElement while parsing, written out in insertion order by toXMLv1 or toXMLv2, and checked one
 * by one by validate.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class GetBindingDetail extends UDDIRequest {
  public static final String TAG = "get_bindingDetail";

  private UDDIElementBag bindingKeys = null;

  public GetBindingDetail() {
    super();
  }

  /**
   * Creates a new key on every call and appends it, so keys keep the order in which they arrived.
   */
  public BindingKey addBindingKey() {
    if (null == bindingKeys) {
      bindingKeys = new UDDIElementBag();
    }
    BindingKey bindingKey = new BindingKey();
    bindingKeys.add(bindingKey);
    return bindingKey;
  }

  /**
   * Returns null before any key was added.
   */
  public BindingKey getBindingKey(int i) {
    BindingKey el = null;
    if (null != bindingKeys) {
      el = (BindingKey)bindingKeys.get(i);
    }
    return el;
  }

  /**
   * Reads the bag directly, so at least one addBindingKey must have happened first.
   */
  public int getKeyCount() {
    return bindingKeys.size();
  }

  /**
   * Stricter than the find requests: any element other than bindingKey is rejected with
   * {"get_bindingDetail", elementName} instead of being passed to the superclass.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("bindingKey")) {
      return addBindingKey();
    }

    String[] parm = { getTag(), elementName };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

    if (null != bindingKeys) {
      for (int i = 0; i < bindingKeys.size(); i++) {
        s.append(((BindingKey)bindingKeys.get(i)).toXMLv1());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

    if (null != bindingKeys) {
      for (int i = 0; i < bindingKeys.size(); i++) {
        s.append(((BindingKey)bindingKeys.get(i)).toXMLv2());
      }
    }
    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * Each key is validated in order, and the first failure stops the loop. If no key was ever
   * added, the error names "BindingKey".
   */
  public void validate() throws UDDIException {
    super.validate();
    if (null != bindingKeys) {
      for (int i = 0; i < bindingKeys.size(); i++) {
        ((BindingKey)bindingKeys.get(i)).validate();
      }
    } else {
      String[] parm = { getTag(), "BindingKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }
  }

  public String getTag() {
    return TAG;
  }
}
