package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * <p>
 * One or more Contact elements are allowed within a BusinessEntity. Use of the
 * Contact structure within BusinessEntity is for human contacts, and is used for
 * general business registration issues where a person might be sought out.
 * </p>
 * <p>
 * The PersonName structure is used within a Contact element. It identifies the
 * contacts personal name.
 * </p>
 * <p>
 * Zero or more phone structures can be included in a Contact. It is used to
 * capture phone association and contact with a living person.
 * </p>
 * <p>
 * Contact may contain zero or more Email structures. This structure is used to
 * hold email address to further identify a person or groups.
 * <p>
 * Programmatically, each section of the XML document is represented as a
 * getter/adder pair. Use the <code>add</code> methods to create
 * the elements of the document. Use the <code>get</code> methods to access the
 * values in the structure for the object.
 * </p>
 * 
 */
public class Contact extends UDDIElement {

  /**
   * The XML tag for this element.
   */
  public final static String TAG         = "contact";

  private UDDIElementBag       descriptions = null;

  private PersonName           personName   = null;

  private UDDIElementBag       phones       = null;

  private UDDIElementBag       emails       = null;

  /**
   * Address list, created on the first add like the other bags.
   */
  private UDDIElementBag       addresss     = null;

  private AttrUseType          useType      = null;

  public Contact() {

  }

  /**
   * add a new description to this contact. There may be more than one or none
   * at all.
   * 
   * @return the added Description element
   */
  public Description addDescription() {
    if (null == descriptions) {
      descriptions = new UDDIElementBag();
    }
    Description description = new Description();
    descriptions.add(description);
    return description;
  }

  /**
   * get a description element from the list of descriptions
   * 
   * @param i
   *          the index offset into the list of descriptions
   * @return the Description at the given index, or null if there are none
   */
  public Description getDescription(int i) {
    Description el = null;
    if (null != this.descriptions) {
      el = (Description) this.descriptions.get(i);
    }
    return el;
  }

  /**
   * add the persons name for this contact, or return the existing one
   * 
   * @return the PersonName element
   */
  public PersonName addPersonName() {
    // Single-valued child: repeated calls return the same PersonName.
    if (null == personName) {
      personName = new PersonName();
    }
    return personName;
  }

  /**
   * get the person name structure for this contact element
   * 
   * @return PersonName
   */
  public PersonName getPersonName() {
    return personName;
  }

  /**
   * Add a phone element to this contact
   * 
   * @return the added Phone element
   */
  public Phone addPhone() {
    if (null == phones) {
      phones = new UDDIElementBag();
    }
    Phone phone = new Phone();
    phones.add(phone);
    return phone;
  }

  /**
   * Get the i'th phone element from this contact
   * 
   * @param i
   *          the index offset into the array of phone elements.
   * @return the Phone element at the specified index, or null no such
   *         structure exists
   */
  public Phone getPhone(int i) {
    Phone el = null;
    if (null != phones) {
      el = (Phone) phones.get(i);
    }
    return el;
  }

  /**
   * add an email structure to this contact
   * 
   * @return the added Email element
   */
  public Email addEmail() {
    if (null == emails) {
      emails = new UDDIElementBag();
    }
    Email email = new Email();
    emails.add(email);

    return email;
  }

  /**
   * get the i'th emal structure in this contact
   * 
   * @param i
   *          is the index offset into the array of emails
   * @return an Email structure located at offset i or null if the structure is
   *         not present
   */
  public Email getEmail(int i) {
    Email el = null;
    if (null != this.emails) {
      el = (Email) this.emails.get(i);
    }
    return el;
  }

  /**
   * add an address element to this contact
   */
  public Address addAddress() {
    if (null == addresss) {
      addresss = new UDDIElementBag();
    }
    Address address = new Address();
    addresss.add(address);

    return address;
  }

  /**
   * get the address located at the i'th offset into the list of contact
   * addresses
   * 
   * @return a Address element, or if not located then null
   */
  public Address getAddress(int i) {
    Address el = null;
    if (null != this.addresss) {
      el = (Address) this.addresss.get(i);
    }
    return el;
  }

  /**
   * Add the use type for this contact, or return the existing one
   * 
   * @return the use type for this contact
   */
  public AttrUseType addUseType() {
    if (null == this.useType) {
      this.useType = new AttrUseType();
    }
    return useType;
  }

  /**
   * Null unless set by addUseType or by a useType attribute.
   */
  public AttrUseType getUseType() {
    return useType;
  }

  /**
   * Add a contact child element to this element
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {

    if (elementName.equals("description")) {
      return addDescription();
    } else if (elementName.equals("personName")) {
      return addPersonName();
    } else if (elementName.equals("phone")) {
      return addPhone();
    } else if (elementName.equals("email")) {
      return addEmail();
    } else if (elementName.equals("address")) {
      return addAddress();
    }

    // Unknown child names are passed to UDDIElement.addElement.
    return super.addElement(namespaceURI, elementName);
  }

  /**
   * Set a contact attribute
   */
  public void setAttribute(String name, String value) throws UDDIException {
    if (name.equals("useType")) {
      AttrUseType att = addUseType();
      att.setValue(value);
    } else {
      // Attributes other than useType are passed to UDDIElement.setAttribute.
      super.setAttribute(name, value);
    }
  }

  /* @see UDDIElement#getTag */
  public String getTag() {
    return Contact.TAG;
  }

  /* @see UDDIElement#toXMLv1 */
  public String toXMLv1() throws UDDIException {
    // v1 and v2 share the same output.
    return toXMLv2();
  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<" + getTag());

    // The useType attribute must be appended before the '>' that closes the start tag.
    if (null != this.useType) {
      s.append(this.useType.toXMLv2());
    }

    s.append(">");

    // Children are written in a fixed order: descriptions, personName, phones, emails, addresses.
    if (null != this.descriptions) {
      for (int i = 0; i < descriptions.size(); i++) {
        s.append(((Description) descriptions.get(i)).toXMLv2());
      }
    }

    if (null != this.personName) {
      s.append(personName.toXMLv2());
    }

    if (null != this.phones) {
      // Only outputs phones in v2 format
      for (int i = 0; i < phones.size(); i++) {
        s.append(((Phone) phones.get(i)).toXMLv2());
      }
    }

    if (null != this.emails) {
      for (int i = 0; i < emails.size(); i++) {
        s.append(((Email) emails.get(i)).toXMLv2());
      }
    }

    if (null != this.addresss) {
      for (int i = 0; i < addresss.size(); i++) {
        s.append(((Address) addresss.get(i)).toXMLv2());
      }
    }

    s.append("</" + getTag() + ">");

    return s.toString();

  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {

    if (null != this.useType) {
      useType.validate();
    }

    if (null != this.descriptions) {

      int numOfDescriptions = descriptions.size();
      if (numOfDescriptions > 0) {

        Description desc = null;
        AttrXMLLang lang = null;
        String keyLang = null;
        // Twice the count with load factor 1 avoids resizing: 2 descriptions give capacity 4.
        WeakHashMap descTable = new WeakHashMap(2 * numOfDescriptions, 1);

        for (int n = 0; n < numOfDescriptions; n++) {
          desc = (Description) descriptions.get(n);
          desc.validate();
          lang = desc.getXMLLang();

          keyLang = null;
          if (null != lang) {
            keyLang = lang.getValue();
          }

          // A missing and an empty xml:lang share one key, so two descriptions without a language
          // count as repeats.
          if ((null == keyLang) || (0 == keyLang.length())) {
            keyLang = "";
          }

          if (descTable.containsKey(keyLang)) {
            throw new UDDIException(UDDIError.EX_REPEATED_ELEMENT,
                new String[] { "description", "description", keyLang });

          } else {
            descTable.put(keyLang, desc);
          }
        }// for loop

      }
    }

    // A person name is required. It is checked after the descriptions, so description errors are
    // reported first.
    if (null != personName) {
      personName.validate();
    } else {
      throw new UDDIException(UDDIError.EX_PERSON_NAME_MISSING);
    }

    if (null != phones) {
      // Becomes false if any phone lacks a non-empty useType.
      boolean hasValidUseType = true;
      int phoneCount;
      for (phoneCount = 0; phoneCount < phones.size(); phoneCount++) {

        Phone p = (Phone) phones.get(phoneCount);
        AttrUseType ut = p.getUseType();

        if ((null == ut) || (null == ut.getValue())
            || (0 == ut.getValue().length())) {
          hasValidUseType = false;
        }

        // Each phone is validated even when its useType is missing.
        p.validate();
      }

      // After the loop, phoneCount equals the number of phones. A single phone may omit useType;
      // with two phones where one lacks it, validation fails.
      if ((phoneCount > 1) && !hasValidUseType) {
        throw new UDDIException(UDDIError.EX_USE_TYPE_INVALID_VALUE);
      }
    }

    if (null != emails) {
      // Same rule as for phones: with more than one email, every email needs a non-empty useType.
      boolean hasValidUseType = true;
      int count;
      for (count = 0; count < emails.size(); count++) {

        Email e = (Email) emails.get(count);
        AttrUseType ut = e.getUseType();

        if ((null == ut) || (null == ut.getValue())
            || (0 == ut.getValue().length())) {
          hasValidUseType = false;
        }

        e.validate();
      }

      if ((count > 1) && !hasValidUseType) {
        throw new UDDIException(UDDIError.EX_USE_TYPE_INVALID_VALUE);
      }
    }

    // Addresses are validated one by one, with no count or useType rule.
    if (null != addresss) {
      for (int i = 0; i < addresss.size(); i++) {
        ((Address) addresss.get(i)).validate();
      }
    }

  }// validate
}
