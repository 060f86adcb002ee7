package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * 
 * Class presents the XML tag TargetOperator
 * 
 */
public class TargetOperator extends UDDIElement {

  public TargetOperator() {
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
    // s must not be null, because the length check calls s.length(). Checking first means an
    // over-long value never overwrites the stored one.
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

    // A null value serializes as an empty element; validate is where it is rejected.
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
    // The bound is inclusive at 255 UTF-16 code units; 256 throws EX_VALUE_TOO_LONG with the tag,
    // the value and the limit.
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
   * Returns String representation of class TargetOperator
   * 
   * @return String value of class TargetOperator
   */
  public String toString() {
    // Returns null until a value is set.
    return getValue();
  }

  public static final String TAG = "targetOperator";

  public String getTag() {
    return TAG;
  }

}
