/*
 * Models a keyedReference element whose three possible attributes, tModelKey, keyName and
 * keyValue, are each created lazily and filled from parser attribute callbacks. Serialising
 * appends each present attribute object's own markup inside the opening tag and emits no body.
 * validate requires keyValue in every case and keyName when isV1() is true, and it validates each
 * child. For a tModelKey that reports isChecked, it also asks the CheckedCategory singleton
 * whether the keyValue is allowed for that key.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.dpi.CheckedCategory;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'keyedReference' element.
 */
public class KeyedReference extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "keyedReference";

  private AttrTModelKey tModelKey = null;
  private AttrKeyName keyName = null;
  private AttrKeyValue keyValue = null;

  public AttrTModelKey addTModelKey()
  {
    if (null == tModelKey) tModelKey = new AttrTModelKey();

    return tModelKey;
  }

  public AttrTModelKey getTModelKey() { return tModelKey; }

  public AttrKeyName addKeyName()
  {
    if (null == keyName) keyName = new AttrKeyName();

    return keyName;
  }

  public AttrKeyName getKeyName() { return keyName; }

  public AttrKeyValue addKeyValue()
  {
    if (null == keyValue) keyValue = new AttrKeyValue();

    return keyValue;
  }

  public AttrKeyValue getKeyValue() { return keyValue; }

  public void setAttribute(String name, String value) throws UDDIException
  {
    // Each recognised attribute name creates its holder on first use and overwrites the stored
    // value on repeats; any other name is passed to the superclass.
    if (name.equals("tModelKey"))
    {
      addTModelKey();
      tModelKey.setValue(value);
    }
    else if (name.equals("keyName"))
    {
      addKeyName();
      keyName.setValue(value);
    }
    else if (name.equals("keyValue"))
    {
      addKeyValue();
      keyValue.setValue(value);
    }
    else super.setAttribute(name, value);
  }

  /**
   * Override. KeyedReference is an empty tag, so it can't have a text body.
   */
  public void addText(String text) throws UDDIException
  {
    // Body text is refused outright, so any character data between the tags of this element makes
    // parsing fail.
    throw new UDDIException(UDDIError.EX_fatalError);
  }

  public String getTag() { return TAG; }

  public String toXMLv1() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    if (null != tModelKey) s.append(tModelKey.toXMLv1());
    if (null != keyName) s.append(keyName.toXMLv1());
    if (null != keyValue) s.append(keyValue.toXMLv1());

    s.append(">");
    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public String toXMLv2() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    if (null != tModelKey) s.append(tModelKey.toXMLv2());
    // An empty keyName, such as keyName="", is dropped from version 2 output while toXMLv1 keeps
    // it; this test needs the keyName value to be non-null whenever the keyName object exists.
    if ((null != keyName) && (0 != keyName.getValue().length()))
      s.append(keyName.toXMLv2());
    if (null != keyValue) s.append(keyValue.toXMLv2());

    s.append(">");
    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public boolean isValidValue() throws UDDIException
  {
    if ((null != tModelKey)
        && (null != tModelKey.getValue())
        && (null != keyValue)
        && (null != keyValue.getValue()))
    {
      // The tModelKey and keyValue strings go to the CheckedCategory singleton, and its answer
      // decides whether validate rejects the reference.
      return CheckedCategory.getInstance()
                            .isValidValue(tModelKey.getValue(), keyValue.getValue());
    }

    // Without both values there is nothing to check, so they count as valid
    return true;
  }

  public void validate() throws UDDIException
  {
    // A present keyName is validated; its absence is an error only for version 1 requests, so
    // version 2 accepts a reference without it.
    if (null != keyName) keyName.validate();

    else if (isV1()) throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE,
                                             new String[] { getTag(), "keyName" });

    if (null != keyValue)
    {
      keyValue.validate();

      // validate keyValue
      String result = keyValue.getValue();

      // The characters U+FFFF and U+FFFE are mapped to an empty string and to null respectively,
      // and this mapped result is used only as an argument of the error message below.
      if (result.equals("\uFFFF")) result = "";

      if (result.equals("\uFFFE")) result = null;

      if (null != tModelKey)
      {
        tModelKey.validate();

        // Only a tModelKey marked as checked triggers the category lookup; an unchecked key
        // accepts any keyValue once its own validate passes.
        if (tModelKey.isChecked() && !isValidValue())
        {
          throw new UDDIException(UDDIError.EX_INVALID_TMKEY_VALUE,
                                  new String[] { "keyedReference", result, tModelKey.getValue() });
        }
      }
    }
    else throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE,
                                 new String[] { getTag(), "keyValue" });
  }
}
