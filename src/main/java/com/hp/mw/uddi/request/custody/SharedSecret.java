package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * 
 * Class presents the XML tag SharedSecret
 * 
 */
public class SharedSecret extends UDDIElement {

  public SharedSecret() {
  }

  // Instance variables - for element
  private String value = null;

  /**
   * Set value.
   * 
   * @param s
   *          value
   */
  public void setValue(String s) throws UDDIException {
    // The format check runs before assignment, so a rejected value would leave the previous one in
    // place. Here it accepts everything, so any string, null included, is stored.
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
    // Each call replaces the stored value rather than appending to it.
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

    // A null value serializes as an empty element; only validate rejects it.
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
   * Validate format of String; any value is accepted
   * 
   * @param s
   *          value to check
   * @exception UDDIException
   */
  public void validateValueFormat(String s) throws UDDIException {
  }

  /**
   * Returns String representation of class SharedSecret
   * 
   * @return String value of class SharedSecret
   */
  public String toString() {
    // Returns null while no value has been set.
    return getValue();
  }

  public static final String TAG = "sharedSecret";

  public String getTag() {
    return TAG;
  }

}
