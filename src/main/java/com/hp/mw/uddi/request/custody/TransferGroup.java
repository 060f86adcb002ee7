package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * 
 * Class presents the XML tag TransferGroup
 * 
 */
public class TransferGroup extends UDDIElement {

  // Instance data
  private UDDIElementBag registryKeys = null;

  // ---------------------------------------------------------------------
  // Element accessors
  // ---------------------------------------------------------------------
  /**
   * Instantiate bag object to RegistryKey, add a new instantiated object to bag, return instantiated object.
   * 
   * @return RegistryKey Instantiated object.
   */
  public RegistryKey addRegistryKey() {
    // The bag is created with the first key only, so a group with no keys keeps registryKeys null,
    // and every reader must allow for that.
    if (null == registryKeys) {
      registryKeys = new UDDIElementBag();
    }
    // Each call appends a new RegistryKey, so repeated registryKey elements accumulate in parse
    // order instead of reusing one object.
    RegistryKey registryKey = new RegistryKey();

    registryKeys.add(registryKey);
    return registryKey;
  }

  /**
   * Return object out of bag at index position (0..n)
   * 
   * @param i
   *          index position
   * @return RegistryKey object at index, or null if no bag exists
   */
  public RegistryKey getRegistryKey(int i) {
    // Gives null when no key was ever added.
    RegistryKey el = null;
    if (null != registryKeys) {
      el = (RegistryKey) registryKeys.get(i);
    }
    return el;
  }

  // ---------------------------------------------------------------------
  // Inherited methods
  // ---------------------------------------------------------------------
  /**
   * Instantiates class according to the name submitted.
   * 
   * @param namespaceURI
   *          namespace URI
   * @param elementName
   *          element name
   * @return UDDIElement
   *           instantiated UDDIElement according to parameter name
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {
    // Only registryKey children are accepted; namespaceURI is ignored.
    if (elementName.equals("registryKey")) {
      return addRegistryKey();
    }
    String[] parm = {
      "TransferGroup", elementName
    };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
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

    // Keys are written in insertion order; an absent bag yields an empty transferGroup element.
    if (null != registryKeys) {
      for (int i = 0; i < registryKeys.size(); i++) {
        s.append(((RegistryKey) registryKeys.get(i)).toXMLv2());
      }
    }

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  /**
   * Validate contents of element and of all subelements
   */
  public void validate() throws UDDIException {
    // There is no minimum count, so zero keys pass. Each key present must validate on its own, and
    // checking stops at the first failure.
    if (null != registryKeys) {
      for (int i = 0; i < registryKeys.size(); i++) {
        ((RegistryKey) registryKeys.get(i)).validate();
      }
    }
  }

  public static final String TAG = "transferGroup";

  public String getTag() {
    return TAG;
  }

}
