package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * <p>
 * The <code>CompletionStatus</code> class represents an optional element that
 * is used to specify the level of completeness for resources returned.
 * </p>
 * <code>
 *     &lt;xs:element name="completionStatus" type="xs:string" /&gt;
 * </code>
 * <p>
 * A valid completion status value is one of:
 * </p>
 * <blockquote>
 *     <br><code>status:complete</code>
 *     <br><code>status:fromKey_incomplete</code>
 *     <br><code>status:toKey_incomplete</code>
 * </blockquote>
 * 
 */
public class CompletionStatus extends UDDIElement {

  /**
   * a tag for this element that distinguish this class type.
   */
  public final static String TAG = "completionStatus";

  /**
   * Null until set; a null value produces an empty element in v2.
   */
  private String               value = null;

  public CompletionStatus() {
    // Default Constructor
  }

  /**
   * Set the completion status for this completionStatus structure. The value
   * is not checked here; see {@link #validate()}.
   * 
   * @param s
   *          an input string to be set
   */
  public void setValue(String s) {
    value = s;
  }

  /**
   * Get the current completion status that is located in this structure
   * 
   * @return a String indicating the completion status
   */
  public String getValue() {
    return value;
  }

  /**
   * Null text is ignored and the existing value is kept; other text is appended, and validate
   * checks the whole value.
   */
  public void addText(String text) throws UDDIException {
    if (null != text) {
      setValue(null == value ? text : value + text);
    }
  }

  /* @see UDDIElement#getTag */
  public String getTag() {
    return CompletionStatus.TAG;
  }

  /* @see UDDIElement#toXMLv1 */
  public String toXMLv1() throws UDDIException {
    // This element has no v1 form, so any attempt to write it as v1 throws.
    throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
        new String[] { CompletionStatus.TAG, CompletionStatus.TAG });
  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    // Validating first means a value outside the allowed set throws instead of being written.
    validate();
    StringBuffer s = new StringBuffer();
    s.append("<" + getTag());
    s.append(">");
    if (null != this.value) {
      s.append(value.toString());
    }
    s.append("</" + getTag() + ">");
    return s.toString();
  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {
    // A null value is valid, since the element is optional.
    if (null != this.value) {
      checkValue();
    }
  }// validate

  private void checkValue() throws UDDIException {
    if (null != this.value) {
      // The match is exact and case-sensitive, so "status:Complete" is rejected.
      if (!value.equals("status:complete")
          && !value.equals("status:toKey_incomplete")
          && !value.equals("status:fromKey_incomplete")) {
        throw new UDDIException(UDDIError.EX_INVALID_COMPLETION_STATUS,
            new String[] { CompletionStatus.TAG, this.value });
      }
    }
  }

}
