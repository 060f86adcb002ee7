package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * <p>
 * Contacts is a container for one or more <code>Contact</code> structures.
 * </p>
 * Programmatically, each section of the XML document is represented as a
 * getter/adder pair. Use the <code>add</code> methods to create
 * the elements of the document. Use the <code>get</code> methods to access the
 * values in the structure for the object.
 *  
 */
public class Contacts extends UDDIElement {

  /**
   * a tag for this element that distinguish this class type.
   */
  public final static String TAG      = "contacts";

  /**
   * Created on the first add; null until then.
   */
  private UDDIElementBag       contacts = null;

  public Contacts() {
    // Default Constructor
  }

  /**
   * Add a contact to this contacts
   * 
   * @return the added Contact element
   */
  public Contact addContact() {
    if (null == contacts) {
      contacts = new UDDIElementBag();
    }
    Contact contact = new Contact();
    contacts.add(contact);
    return contact;
  }

  /**
   * Get the contact structure at the i'th offset into the list of visible
   * conatct elements
   */
  public Contact getContact(int i) {
    Contact el = null;
    if (null != this.contacts) {
      el = (Contact) this.contacts.get(i);
    }
    return el;
  }

  /**
   * Add a contact to this list of contacts
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {
    if (elementName.equals(Contact.TAG)) {
      return addContact();
    }
    // Unknown child names are passed to UDDIElement.addElement.
    return super.addElement(namespaceURI, elementName);
  }

  /* @see UDDIElement#getTag */
  public String getTag() {
    return Contacts.TAG;
  }

  /* @see UDDIElement#toXMLv1 */
  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // No contacts, or an empty bag, produce an empty string rather than an empty contacts element.
    if ((null != this.contacts) && (0 < this.contacts.size())) {
      s.append("<" + getTag());
      s.append(">");
      for (int i = 0; i < this.contacts.size(); i++) {
        // Contact.toXMLv1 writes the v2 form, so v1 and v2 output differ only in how this wrapper
        // calls it.
        s.append(((Contact) this.contacts.get(i)).toXMLv1());
      }
      s.append("</" + getTag() + ">");
    }
    return s.toString();
  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    if ((null != this.contacts) && (0 < this.contacts.size())) {
      s.append("<" + getTag());
      s.append(">");
      for (int i = 0; i < this.contacts.size(); i++) {
        s.append(((Contact) this.contacts.get(i)).toXMLv2());
      }
      s.append("</" + getTag() + ">");
    }
    return s.toString();
  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {
    // Contacts are validated in order, and the first failure stops the loop; an empty or absent
    // list is valid.
    if (null != this.contacts) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ((Contact) this.contacts.get(i)).validate();
      }
    }
  }// validate
}
