/*
 * Marks a tModel as hidden by wrapping its single tModelKey in a changeRecordHide element.
 * addElement accepts only tModelKey and creates it once, toXMLv2 emits it when present, and
 * validate requires it.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordHide extends UDDIElement {
  private TModelKey tModelKey = null;
  public static final String TAG = "changeRecordHide";

  public TModelKey addTModelKey() {
    if (null == tModelKey) {
      tModelKey = new TModelKey();
    }
    return tModelKey;
  }
  public TModelKey getTModelKey() {
    return tModelKey;
  }
  /**
   * Any element name other than tModelKey raises EX_INVALID_ELEMENT, with this class and the name
   * as parameters.
   */
  public UDDIElement  addElement(String namespaceURI, String elementName)
    throws UDDIException {
    if (elementName.equals("tModelKey")) {
      return addTModelKey();
    } else {
        String[] parm = { "ChangeRecordHide", elementName };
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
  }

  public String toXMLv2()
    throws UDDIException {
    StringBuffer s = new StringBuffer();

    s.append("<"+getTag() );

    s.append(">");
    if (null != tModelKey) {
      s.append(tModelKey.toXMLv2());
    }

    s.append("</"+getTag()+">");

    return s.toString();

  }
  /**
   * A present key is checked by its own validate; an absent one raises EX_MISSING_ELEMENT naming
   * tModelKey.
   */
  public void validate() throws UDDIException {
    if (null != tModelKey) {
      tModelKey.validate();
    } else {
      String[] parm ={"ChangeRecordHide","tModelKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
    }
  }


  public String getTag() {
    return TAG;
  }
}
