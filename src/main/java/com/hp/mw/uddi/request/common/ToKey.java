package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * UDDI toKey element.
 * 
 * <p>
 * This class represents element <i>toKey</i> and can be used as sub element of
 * the following UDDI data structures:
 * 
 * <ul>
 * <li>SetPublisherAssertions -> PublisherAssertion -> ToKey
 * <li>GetAssertionStatusReport -> advanced search criteria -> ToKey
 * </ul>
 * 
 * </p>
 * 
 * 
 */
public class ToKey extends UDDIElement {
  public final static String TAG= "toKey";

  /**
   * The toKey element is a string.
   */
  private String value= null;

  /**
   * Provide the new key name.
   * 
   * @param toKey
   *          New key name.
   */
  public void setValue(String toKey) {
    // Keys are stored as lowercase strings.
    if (null != toKey) {
      // Both branches store the lowercased key. A later lowercase comparison depends on this, not
      // on the branch taken.
      if (null == this.value) {
        this.value= new String(toKey.toLowerCase());
      } else {
        this.value= toKey.toLowerCase();
      }
    } else {
      // A null key clears the stored value, and validate and toXMLv2 then throw EX_MISSING_VALUE.
      this.value= null;
    }
  }

  /**
   * Returns the key name.
   * 
   * @return The key name.
   */
  public String getValue() {
    return value;
  }

  /**
   * Provide the new key name.
   * 
   * @param toKey
   *          New key name.
   */
  public void addText(String toKey) throws UDDIException {
    // Parsed text goes through setValue, so keys read from XML are lowercased too.
    setValue(null == getValue() ? toKey : getValue() + toKey);
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#getTag()
   */
  public String getTag() {
    return TAG;
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
   */
  public String toXMLv1() throws UDDIException {
    // No v1 form is produced, and callers get null rather than an exception.
    return null;
  }

  /**
   * A null value throws EX_MISSING_VALUE. The stored key is already lowercase, so it is written as
   * it stands.
   */
  public String toXMLv2() throws UDDIException {
    StringBuffer s= new StringBuffer();
    s.append("<" + getTag());
    s.append(">");
    if (null != value) {
      s.append(value.toString());
      s.append("</" + getTag() + ">");
      return s.toString();
    } else {
      throw new UDDIException(UDDIError.EX_MISSING_VALUE, TAG);
    }
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {
    if (null != value) {
      // Trimming happens before the length checks, so the limit applies to the value as it will be
      // stored and serialized.
      value= UDDIString.trim(value, 41);
      if (value.length() < 0) {
        Integer minLength= new Integer(0);
        throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[] {
            TAG /* Element */, TAG /* attribute */, minLength.toString() });
      } else if (value.length() > 41) {
        // The error arguments are element, attribute and limit. Both names are TAG because toKey
        // has no separate attribute.
        Integer maxLength= new Integer(41);
        throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[] {
            TAG /* Element */, TAG /* Attribute */, maxLength.toString() });
      }
    } else {
      // A missing key is an error even before serialization.
      throw new UDDIException(UDDIError.EX_MISSING_VALUE, TAG);
    }
  }
}
