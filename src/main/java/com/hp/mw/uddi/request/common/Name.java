/*
 * Models a name element whose text comes from the superclass value, with an optional language
 * attribute kept in a lazily created AttrXMLLang. Serialising fails when there is no text, and
 * only the version 2 form writes the language attribute. validate trims the text with a limit of
 * 255 and then rejects an empty result or a literal longer than 255 characters. It finally
 * validates the language attribute when one is present.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'name' element.
 */
public class Name extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "name";

  private AttrXMLLang xmlLang = null;
  private int sortCode = 0;

  public AttrXMLLang addXMLLang() throws UDDIException
  {
    if (null == xmlLang) xmlLang = new AttrXMLLang();

    return xmlLang;
  }

  public AttrXMLLang getXMLLang() { return xmlLang; }

  public String getTag() { return TAG; }

  public void setAttribute(String name, String value) throws UDDIException
  {
    // Only the attribute name lang is accepted and stored in the AttrXMLLang holder; any other
    // name throws EX_INVALID_ATTRIBUTE with the tag and the attribute name.
    if ((null != name) && (name.equals("lang")))
    {
      xmlLang = addXMLLang();
      xmlLang.setValue(value);
    }
    else if (name.equals("lang")) super.setAttribute(name, value);
    else throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
                                 new String[] { getTag(), name });
  }

  public String toXMLv1() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());
    s.append(">");

    // A null value aborts output with EX_NAME_IS_EMPTY_SERVER instead of writing an empty element.
    if (null != getValue())
    {
      s.append(getValue());
      s.append("</").append(getTag()).append(">");
    }
    else throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY_SERVER);

    return s.toString();
  }

  public String toXMLv2() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    if (null != xmlLang) s.append(xmlLang.toXMLv2());

    s.append(">");

    if (null != getValue())
    {
      s.append(getValue());
      s.append("</").append(getTag()).append(">");
    }
    else throw new com.hp.mw.uddi.exception.UDDIException(UDDIError.EX_NAME_IS_EMPTY_SERVER);

    return s.toString();
  }

  public void validate() throws UDDIException
  {
    // The trimmed value is stored before the checks below, so they and any later output see the
    // result of UDDIString.trim with limit 255.
    setValue(UDDIString.trim(getValue(), 255));

    if ((null == getValue()) || (0 == getValue().length()))
    {
      throw new com.hp.mw.uddi.exception.UDDIException(UDDIError.EX_NAME_IS_EMPTY);
    }

    // This second length limit is measured on getLiteral, not on the trimmed value checked above.
    if (getLiteral().length() > 255)
    {
      throw new UDDIException(UDDIError.EX_NAME_TOO_LONG);
    }

    if (null != getXMLLang()) getXMLLang().validate();
  }
}
