/*
 * Models a keysOwned element holding at most one fromKey and one toKey child. Each child is
 * created on first request from the parser through addElement and reused after that. Output exists
 * only in the version 2 form, listing fromKey before toKey; asking for version 1 output throws.
 * validate checks whichever children are present, so an element with neither passes.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'keysOwned' element.
 */
public class KeysOwned extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "keysOwned";

  private FromKey fromKey = null;
  private ToKey toKey = null;

  public FromKey addFromKey()
  {
    if (null == fromKey) fromKey = new FromKey();

    return fromKey;
  }

  public FromKey getFromKey() { return fromKey; }

  public ToKey addToKey()
  {
    if (null == toKey) toKey = new ToKey();

    return toKey;
  }

  public ToKey getToKey() { return toKey; }

  public UDDIElement addElement(String namespaceURI, String elementName) throws com.hp.mw.uddi.exception.UDDIException
  {
    // A repeated fromKey or toKey tag reuses the earlier object instead of adding a second one;
    // other names fall through to the superclass.
    if (elementName.equals("fromKey")) return addFromKey();
    else if (elementName.equals("toKey")) return addToKey();
    else return super.addElement(namespaceURI, elementName);
  }

  public String getTag() { return TAG; }

  public String toXMLv1() throws com.hp.mw.uddi.exception.UDDIException
  {
    // Both message arguments are the tag name.
    throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
                            new String[] { getTag(), getTag() });
  }

  public String toXMLv2() throws com.hp.mw.uddi.exception.UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    s.append(">");
    if (null != fromKey) s.append(fromKey.toXMLv2());
    if (null != toKey) s.append(toKey.toXMLv2());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public void validate() throws com.hp.mw.uddi.exception.UDDIException
  {
    if (null != fromKey) fromKey.validate();

    if (null != toKey) toKey.validate();
  }
}
