package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * 
 * Class presents the XML tag SourceEmail
 * 
 */
public class SourceEmail extends UDDIElement {

  public SourceEmail() {
  }

  // Instance variables - for element
  private String value = null;

  /**
   * Set value.
   * 
   * @param s
   *          value (0-255)
   */
  public void setValue(String s) throws UDDIException {
    // s must not be null, because the length check calls s.length(). The check runs before
    // assignment, so an over-long value leaves the previous value unchanged.
    validateValueFormat(s);
    value = s;
  }

  /**
   * Get value.
   * 
   * @return value
   */
  public String getValue() {
    return value;
  }

  /**
   * Set element value.
   * 
   * @exception UDDIException
   */
  public void addText(String text) throws UDDIException {
    setValue(text);

  }

  /**
   * Transforms the content of the element into a stringbuffer
   * according to V1 of UDDI specifications
   * 
   * @return String XML representation of UDDIElement
   */
  public String toXMLv1() throws UDDIException {
    String s = null;
    s = toXMLv2();
    return s;
  }

  /**
   * Transforms the content of the element into a stringbuffer
   * according to V2 of UDDI specifications
   * 
   * @return String XML representation of UDDIElement
   */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag());
    s.append(">");

    // A null value gives an empty element; validate is what rejects it.
    if (null != value) {
      s.append(value.toString());
    }

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  /**
   * Validates the content of the element and all subelements
   * 
   * @exception UDDIException
   *              exception according to semantics of specifications
   */
  public void validate() throws UDDIException {
    // Check if no value
    if (null != value) {
      // validate value
      validateValueFormat(value);
    } else {
      throw new UDDIException(UDDIError.EX_MISSING_VALUE,
          new String[] { getTag() });
    }
  }

  /**
   * Validate format of String
   * 
   * @param s
   *          value to check (0-255)
   * @exception UDDIException
   */
  public void validateValueFormat(String s) throws UDDIException {
    // The limit is 255 UTF-16 code units inclusive: 255 passes, 256 throws EX_VALUE_TOO_LONG with
    // the tag, the value and the limit as parameters.
    if (255 < s.length()) {
      throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG,
          new String[] { getTag(), s, String.valueOf(255) });
    }
    if (0 > s.length()) {
      throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
          new String[] { getTag(), s, String.valueOf(0) });
    }
  }

  /**
   * Returns String representation of class SourceEmail
   * 
   * @return String value of class SourceEmail
   */
  public String toString() {
    // Returns null while no value has been set.
    return getValue();
  }

  public static final String TAG = "sourceEmail";

  public String getTag() {
    return TAG;
  }

}
