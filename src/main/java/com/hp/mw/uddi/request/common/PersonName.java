package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'personName' element.
 */
public class PersonName extends UDDIElement {
  /** The tag name */
  public static final String TAG = "personName";

  /** Return the tag name */
  public String getTag() { return TAG; }

  /** Returns the xml representation for v1 */
  public String toXMLv1() throws UDDIException { return toXMLv2(); }

  /** Returns the xml representation for v2 */
  public String toXMLv2() throws UDDIException {
    // A null value yields an empty element, and v1 produces the same text as v2.
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());
    s.append(">");

    if (null != getValue()) { s.append(getValue().toString()); }
    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public void validate() throws UDDIException {
    // Validation only trims, with limit 255, and never rejects. A null value is left unchanged.
    if (null != getValue()) { setValue(UDDIString.trim(getValue(), 255)); }
  }
}
