package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'phone' element.
 */
public class Phone extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "phone";

  private AttrUseType useType = null;

  /** default constructor */
  public Phone()
  {
  }

  /** Adds a 'useType' subelement and returns it.
   * If the element was already created a reference to it is returned. */
  public AttrUseType addUseType()
  {
    if (null == useType) useType = new AttrUseType();

    return useType;
  }
  /** Return the useType element.  If none exists, returns null. */
  public AttrUseType getUseType() { return useType; }

  /**
   * useType goes into the single AttrUseType holder, so a repeated attribute overwrites the
   * earlier one. Other names go to the superclass.
   */
  public void setAttribute(String name, String value) throws UDDIException {
    if(name.equals("useType")) {
      AttrUseType att = addUseType();
      att.setValue(value);
    }else {
      super.setAttribute(name, value);
    }
  }

  /** Return the tag name */
  public String getTag() { return TAG; }

  /** Returns the xml representation for v1 */
  public String toXMLv1() throws UDDIException
  {
    // The v1 and v2 forms differ only in how the useType attribute is written.
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    if (null != useType) s.append(useType.toXMLv1());

    s.append(">");

    if (null != getValue()) s.append(getValue().toString());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  /** Returns the xml representation for v2 */
  public String toXMLv2() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    if (null != useType) s.append(useType.toXMLv2());

    s.append(">");

    if (null != getValue()) s.append(getValue().toString());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  /**
   * useType is validated first. The value is then trimmed with limit 50; it is never rejected
   * here, and null is left unchanged.
   */
  public void validate() throws UDDIException
  {
    if (null != useType) useType.validate();

    if (null != getValue()) setValue(UDDIString.trim(getValue(), 50));
  }
}
