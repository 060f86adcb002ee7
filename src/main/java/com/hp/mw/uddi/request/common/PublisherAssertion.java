package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class that represents a 'publisherAssertion' element.
 */
public class PublisherAssertion extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "publisherAssertion";

  private FromKey fromKey = null;
  private ToKey toKey = null;
  private KeyedReference keyedReference = null;

  /** Adds a 'fromKey' subelement and returns it.
   * If the element was already created a reference to it is returned. */
  public FromKey addFromKey()
  {
    if (null == fromKey) { fromKey = new FromKey(); }

    return fromKey;
  }
  /** Return the fromKey element.  If none exists, returns null. */
  public FromKey getFromKey() { return fromKey; }

  /** Adds a 'toKey' subelement and returns it.
   * If the element was already created a reference to it is returned. */
  public ToKey addToKey()
  {
    if (null == toKey) { toKey = new ToKey(); }

    return toKey;
  }
  /** Return the toKey element.  If none exists, returns null. */
  public ToKey getToKey() { return toKey; }

  /** Adds a 'keyedReference' subelement and returns it.
   * Throws if the element was already created. */
  public KeyedReference addKeyedReference() throws UDDIException
  {
    // A second keyedReference is an error, whereas a repeated fromKey or toKey reuses the first
    // instance.
    if (null != keyedReference) { throw new UDDIException(UDDIError.EX_fatalError); }
    else { keyedReference = new KeyedReference(); }

    return keyedReference;
  }
  /** Return the keyedReference element.  If none exists, returns null. */
  public KeyedReference getKeyedReference() { return keyedReference; }

  /**
   * Unlike the other elements, unknown child names are rejected here instead of being passed to
   * the superclass.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if(elementName.equals("fromKey")) { return addFromKey(); }
    else if(elementName.equals("toKey")) { return addToKey(); }
    else if(elementName.equals("keyedReference")) { return addKeyedReference(); }
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[] {getTag(), elementName});
  }

  /** Return the tag name */
  public String getTag() { return TAG; }

  /** Returns the xml representation for v1 */
  public String toXMLv1() throws UDDIException { return null;	}

  /** Returns the xml representation for v2 */
  public String toXMLv2() throws UDDIException {
    // All three children are required and are checked in the order fromKey, toKey, keyedReference.
    // The first missing one is reported and no partial XML is returned.
    StringBuffer s = new StringBuffer("<");
    s.append(getTag());

    s.append(">");

    if (null != fromKey) {
      s.append(fromKey.toXMLv2());
      if (null != toKey) {
        s.append(toKey.toXMLv2());
        if(null != keyedReference) {
          s.append(keyedReference.toXMLv2());
          s.append("</");
          s.append(getTag());
          s.append(">");
        }else{
          throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, 
                                  new String[] { TAG, KeyedReference.TAG });
        }
      }else{
        throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, 
                                new String[] { TAG, "toKey" });
      }
    }else{
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, 
                              new String[] { TAG, "fromKey" });
    }
    return s.toString();
  }

  /**
   * Same order and requirement as toXMLv2. Each present child is validated before the next is
   * looked at, so an invalid fromKey is reported before a missing toKey.
   */
  public void validate() throws UDDIException {
    if(null != fromKey) {
      fromKey.validate();
      if (null != toKey) {
        toKey.validate();
        if (null != keyedReference) {
          keyedReference.validate();
        } else { throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,
                                         new String[] { TAG, KeyedReference.TAG, }); }
      } else { throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,
                                       new String[] { TAG, "toKey", }); }
    } else { throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,
                                     new String[] { TAG, "fromKey", }); }
  }
}
