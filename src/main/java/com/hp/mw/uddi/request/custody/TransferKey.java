package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * 
 * Class presents the XML tag TransferKey
 * 
 */
public class TransferKey extends UDDIElement {

  public TransferKey() {
  }

  // Instance variables - for element
  private String value = null;

  /**
   * Set value; stored in lower case.
   * 
   * @param s
   *          value, or null to clear it
   */
  public void setValue(String s) throws UDDIException {
    // Values are lower-cased before storing, so neither getValue nor the XML keeps the input's
    // case. toLowerCase() follows the default locale, so the stored form can vary with it. Null
    // clears the value without being checked.
    if (null != s) {
      validateValueFormat(s);
      if (null == value) {
        value = new String(s.toLowerCase());
      } else {
        value = s.toLowerCase();
      }
    } else {
      value = null;
    }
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

    // A cleared or never-set value serializes as an empty element.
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
      // A value that was never set, or was cleared with null, fails here with EX_MISSING_VALUE.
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
   * Returns String representation of class TransferKey
   * 
   * @return String value of class TransferKey
   */
  public String toString() {
    // Returns null while the value is unset or cleared.
    return getValue();
  }

  public static final String TAG = "transferKey";

  public String getTag() {
    return TAG;
  }

}
