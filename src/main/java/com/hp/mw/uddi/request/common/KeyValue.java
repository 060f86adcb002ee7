/*
 * Holds the text of a keyValue element, trimmed of surrounding whitespace, and writes it back out
 * as a plain open and close tag pair. Text from the parser arrives through addText, which rejects
 * anything longer than 255 characters before storing it. validate repeats that length check after
 * passing the stored value through UDDIString.trim with a limit argument of 0. Both protocol
 * versions get the same markup.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'keyValue' element.
 */
public class KeyValue extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "keyValue";

  private String value = null;

  public void setValue(String s)
  {
    if (null == value) value = new String(s);
    else value = s;

    // Trimming here means getValue and the XML output carry no leading or trailing whitespace,
    // e.g. " ab " is stored as "ab".
    value = value.trim();
  }

  public String getValue() { return value; }

  public void addText(String text) throws UDDIException
  {
    if (null != text)
    {
      if (text.length() < 0)
      {
        Integer length = new Integer(0);

        throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
                                new String[] { "keyValue", "keyValue", length.toString() });
      }
      else if (text.length() > 255)
      {
        // Text longer than 255 characters fails with 255 given as the third message argument, and
        // nothing is stored.
        Integer length = new Integer(255);

        throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
                                new String[] { "keyValue", "keyValue", length.toString() });
      }

      setValue(text);
    }
  }

  public String getTag() { return TAG; }

  public String toXMLv1() throws UDDIException { return toXMLv2(); }

  public String toXMLv2() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());

    // A null value yields an empty element, <keyValue></keyValue>.
    s.append(">"); if (null != value) s.append(value.toString());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public void validate() throws UDDIException
  {
    if (null != value)
    {
      // The result of UDDIString.trim is stored back into the field, so the length check below and
      // any later output use the altered value.
      value = UDDIString.trim(value, 0);

      if (value.length() < 0)
      {
        Integer length = new Integer(0);

        throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
                                new String[] { "keyValue", "keyValue", length.toString() });
      }
      else if (value.length() > 255)
      {
        Integer length = new Integer(255);

        throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
                                new String[] { "keyValue", "keyValue", length.toString() });
      }
    }
  }
}
