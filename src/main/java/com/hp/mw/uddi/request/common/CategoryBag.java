package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * <p>
 * The CategoryBag structure contains the categories in which to classify the
 * element being registered. A CategoryBag element is simply a wrapper around
 * the <code>KeyedReference</code> elements.
 * </p>
 * Programmatically, each section of the XML document is represented as a
 * getter/adder pair. Use the <code>add</code> methods to create
 * the elements of the document. Use the <code>get</code> methods to access the
 * values in the structure for the object.
 * </p>
 * 
 */
public class CategoryBag extends UDDIElement {

  /**
   * a tag for this element that distinguish this class type.
   */
  public final static String TAG      = "categoryBag";

  /**
   * Created on the first add; null until then.
   */
  private UDDIElementBag       keyedReferences = null;

  public CategoryBag() {

  }

  /**
   * Add a new KeyedReference to this CategoryBag.
   * 
   * @return a KeyedReference to be filled
   * @see KeyedReference
   */
  public KeyedReference addKeyedReference() {
    if (null == keyedReferences) {
      keyedReferences = new UDDIElementBag();
    }
    KeyedReference keyedReference = new KeyedReference();
    keyedReferences.add(keyedReference);
    return keyedReference;
  }

  /**
   * Return the i'th instance of a KeyedReference structure for this
   * CategoryBag.
   * 
   * @return the KeyedReference at the given index, or null
   * @see KeyedReference
   */
  public KeyedReference getKeyedReference(int i) {
    KeyedReference el = null;
    if (null != this.keyedReferences) {
      el = (KeyedReference) keyedReferences.get(i);
    }
    return el;
  }

  /**
   * Add a KeyedReference the list of keyed references for this category bag
   * 
   * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(java.lang.String, java.lang.String)
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {
    if (elementName.equals("keyedReference")) {
      return addKeyedReference();
    }

    String[] parm = { "CategoryBag", elementName };

    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  /* @see UDDIElement#toXMLv1 */
  public String toXMLv1() throws UDDIException {
    // An absent or empty bag writes nothing at all, not an empty categoryBag element, so callers
    // can append the result unconditionally.
    String xml = "";
    if (null != this.keyedReferences) {
      int len = this.keyedReferences.size();
      if (0 < len) {
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag()).append(">");
        for (int i = 0; i < len; i++) {
          s.append(((KeyedReference) this.keyedReferences.get(i)).toXMLv1());
        }
        s.append("</").append(getTag()).append(">");
        xml = s.toString();
      }
    }
    return xml;
  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    // Same rule as v1: no keyed references means an empty string.
    String xml = "";
    if (null != this.keyedReferences) {
      int len = this.keyedReferences.size();
      if (0 < len) {
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag()).append(">");
        for (int i = 0; i < len; i++) {
          s.append(((KeyedReference) this.keyedReferences.get(i)).toXMLv2());
        }
        s.append("</").append(getTag()).append(">");
        xml = s.toString();
      }
    }
    return xml;
  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {

    // An empty bag is valid; each keyed reference is validated in order, and the first failure
    // stops the loop.
    if (null != this.keyedReferences) {
      for (int i = 0; i < keyedReferences.size(); i++) {
        ((KeyedReference) keyedReferences.get(i)).validate();
      }// for loop through instances of keyedReferences
    }// for all instances of KeyedReference
  }// validate

  /* @see UDDIElement#getTag */
  public String getTag() {
    return CategoryBag.TAG;
  }
}
