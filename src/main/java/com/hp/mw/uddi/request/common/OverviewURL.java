package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'overviewURL' element.
 */
public class OverviewURL extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "overviewURL";

  /** default constructor */
  public OverviewURL()
  {
    super();
  }

  /** Returns the xml representation for v1 */
  public String toXMLv1() throws UDDIException { return toXMLv2(); }

  /** Returns the xml representation for v2 */
  public String toXMLv2() throws UDDIException
  {
    // Written without attributes. A null value gives an empty element.
    StringBuffer s = new StringBuffer("<");
    s.append(getTag());
    s.append(">");

    if (null != getValue())
    {
      s.append(getValue().toString());
    }
    s.append("</");
    s.append(getTag());
    s.append(">");

    return s.toString();
  }

  /**
   * A null value passes. Otherwise the value is replaced by its trimmed form, limit 255, before
   * the format check.
   */
  public void validate() throws UDDIException
  {
    if (null != getValue())
    {
      setValue(UDDIString.trim(getValue(), 255));
      validateValueFormat(getValue());
    }
  }

  public void validateValueFormat(String s) throws UDDIException
  {
    int len=0;
    // A null string counts as length 0.
    if (s!=null) len=s.length();
    if (len < 0){
      throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, 
                              new String[] {getTag(), s, String.valueOf(0)} );
    }
  }


  /** Return the tag name */
  public String getTag() { return TAG; }
}
