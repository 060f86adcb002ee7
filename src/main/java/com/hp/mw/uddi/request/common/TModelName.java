package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * UDDI TModelName element.
 * 
 * <p>
 * This class represents the <i>name</i> element of a tModel and can be used as
 * sub element in the following UDDI structures:
 * 
 * <ul>
 * <li>SaveTModel -> TModel -> Name</li>
 * </ul>
 * 
 */
public class TModelName extends Name {
  /**
   * Element name written as both the opening and closing tag by toXMLv1, and so also by toXMLv2.
   */
  public final static String TAG= "name";

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.Name#addXMLLang()
   */
  public AttrXMLLang addXMLLang() throws UDDIException {
    // A tModel name takes no xml:lang, so adding one always fails here. The null return is reached
    // only if errorInvalidAttribute returns.
    errorInvalidAttribute("lang");
    return null;
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDILocalizedElement#getXMLLang()
   */
  public AttrXMLLang getXMLLang() {
    // Always null, because this element never holds a language attribute.
    return null;
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.Name#setAttribute(java.lang.String,
   *      java.lang.String)
   */
  public void setAttribute(String local_name, String value) throws UDDIException {
    // Only "lang" is refused. A null name and every other attribute go to Name unchanged.
    if (null != local_name && local_name.equals("lang")) {
      errorInvalidAttribute("lang");
    } else {
      super.setAttribute(local_name, value);
    }
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
   */
  public String toXMLv1() throws UDDIException {
    StringBuffer s= new StringBuffer();
    s.append("<").append(getTag()).append(">");
    // A null value throws instead of producing an empty element.
    if (null != getValue()) {
      s.append(getValue().toString());
      s.append("</").append(getTag()).append(">");
      return s.toString();
    } else {
      throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY_SERVER);
    }
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
   */
  public String toXMLv2() throws UDDIException {
    // The tModel name has the same form in both versions, so v2 output equals v1 output.
    return toXMLv1();
  }

  /**
   * non-Javadoc.
   * 
   * @see com.hp.mw.uddi.request.common.Name#validate()
   */
  public void validate() throws UDDIException {
    // The value is replaced by UDDIString.trim's result before the checks, so an empty or null
    // result fails as EX_NAME_IS_EMPTY.
    setValue(UDDIString.trim(getValue(), 255));
    if (null != getValue() && 0 != getValue().length()) {
      // The length limit is checked on getLiteral(), not on getValue().
      if (this.getLiteral().length() > 255) {
        throw new UDDIException(UDDIError.EX_NAME_TOO_LONG);
      }
    } else {
      throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY);
    }
  }

}
