package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * <p>
 * A BusinessService represents a specific high level, technical description of
 * a business service. It holds the names and descriptions of the service, its
 * binding templates, a category bag and the service and business keys.
 * </p>
 * <p>
 * BusinessService is a container for one or more BindingTemplate structures.
 * </p>
 * Programmatically, each section of the XML document is represented as a
 * getter/adder pair. Use the <code>add</code> methods to create the
 * elements of the document. Use the <code>get</code> methods to access the
 * values in the structure for the object.
 * 
 *  
 */
public class BusinessService extends UDDIElement {

  /**
   * The XML tag for this element.
   */
  public final static String TAG = "businessService";

  private UDDIElementBag       names            = null;

  private UDDIElementBag       descriptions     = null;

  /**
   * Unlike the other children, the binding templates are created with the object, and the field is
   * never set back to null, so the null checks on it below always pass.
   */
  private BindingTemplates     bindingTemplates =
                                                    new BindingTemplates();

  private CategoryBag          categoryBag      = null;

  private AttrServiceKey       serviceKey       = null;

  private AttrBusinessKey      businessKey      = null;

  public BusinessService() {
    // Default Constructor
  }

  /**
   * add a new name to the business service.
   * 
   * @return the added Name element
   */
  public Name addName() {
    // The bag is created on the first add, so getName returns null until a name has been added.
    if (null == names) {
      names = new UDDIElementBag();
    }
    Name name = new Name();
    names.add(name);
    return name;
  }

  /**
   * get the name element of the service
   * 
   * @return Name
   * @param i
   *          the index to the array of Name elements
   */
  public Name getName(int i) {
    Name el = null;
    if (null != this.names) {
      el = (Name) this.names.get(i);
    }
    return el;
  }

  /**
   * add a new description to the business service.
   * 
   * @return the added Description element
   */
  public Description addDescription() {
    if (null == descriptions) {
      this.descriptions = new UDDIElementBag();
    }
    Description description = new Description();
    descriptions.add(description);
    return description;
  }

  /**
   * Get the description of the service
   * 
   * @return Description
   * @param i
   *          is the index to the Descriptions array of descriptions
   */
  public Description getDescription(int i) {
    Description el = null;
    if (null != this.descriptions) {
      el = (Description) this.descriptions.get(i);
    }
    return el;
  }

  /**
   * Add the binding template set for this business service
   * 
   * @return BindingTemplates
   */
  public BindingTemplates addBindingTemplates() {
    // Not taken while the field keeps its initial value; repeated calls return the same
    // BindingTemplates.
    if (null == bindingTemplates) {
      bindingTemplates = new BindingTemplates();
    }
    return bindingTemplates;
  }

  /**
   * Get the binding template set for this service
   * 
   * @return BindingTemplates
   */
  public BindingTemplates getBindingTemplates() {
    return bindingTemplates;
  }

  /**
   * add the category bag for the business service, or return the existing one.
   * 
   * @return CategoryBag
   */
  public CategoryBag addCategoryBag() {
    // Single-valued child: a second categoryBag element reuses and returns the existing bag
    // instead of replacing it.
    if (null == categoryBag) {
      this.categoryBag = new CategoryBag();
    }
    return categoryBag;
  }

  /**
   * Get the category bag for this service
   * 
   * @return CategoryBag
   */
  public CategoryBag getCategoryBag() {
    return this.categoryBag;
  }

  /**
   * add the service key of a business service, or return the existing one.
   * 
   * @return AttrServiceKey
   */
  public AttrServiceKey addServiceKey() {
    if (null == this.serviceKey) {
      this.serviceKey = new AttrServiceKey();
    }
    return this.serviceKey;
  }

  /**
   * get the service key for a business service.
   * 
   * @return AttrServiceKey, or null if none was added
   */
  public AttrServiceKey getServiceKey() {
    return this.serviceKey;
  }

  /**
   * Returns the existing business key or creates one; validate also calls this to fill in a
   * missing key.
   */
  public AttrBusinessKey addBusinessKey() {
    if (null == this.businessKey) {
      this.businessKey = new AttrBusinessKey();
    }
    return this.businessKey;
  }

  /**
   * Null until a key is added, or until validate fills one in on a service that has a service key.
   */
  public AttrBusinessKey getBusinessKey() {
    return this.businessKey;
  }

  /**
   * Add a service child element to this service
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {

    // The namespace URI is ignored; only the local element name picks the child. An unknown name
    // raises EX_INVALID_ELEMENT with this tag and the name.
    if (elementName.equals("name")) {
      return addName();
    } else if (elementName.equals("description")) {
      return addDescription();
    } else if (elementName.equals("bindingTemplates")) {
      return addBindingTemplates();
    } else if (elementName.equals(CategoryBag.TAG)) {
      return addCategoryBag();
    }

    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[] {
        BusinessService.TAG, elementName });
  }

  /**
   * Set a service level attribute
   */
  public void setAttribute(String name, String value) throws UDDIException {
    // Setting the same attribute twice overwrites the value on the same key object.
    if (name.equals("serviceKey")) {
      AttrServiceKey att = addServiceKey();
      att.setValue(value);
    } else if (name.equals("businessKey")) {
      AttrBusinessKey att = addBusinessKey();
      att.setValue(value);
    } else {
      throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, new String[] {
          BusinessService.TAG, name });
    }
  }

  /* @see UDDIElement#getTag */
  public String getTag() {
    return BusinessService.TAG;
  }

  /* @see UDDIElement#toXMLv1 */
  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // Key attributes must be appended before the '>' that closes the start tag.
    s.append("<" + getTag());

    if (null != this.serviceKey) {
      s.append(this.serviceKey.toXMLv1());
    }

    if (null != this.businessKey) {
      s.append(this.businessKey.toXMLv1());
    }

    s.append(">");

    // Only the first name is written in v1; validate rejects more than one name for v1.
    if (null != this.names) {
      // there should only be one according to v1.0
      s.append(((Name) this.names.get(0)).toXMLv1());
    }

    if (null != this.descriptions) {
      for (int i = 0; i < this.descriptions.size(); i++) {
        s.append(((Description) this.descriptions.get(i)).toXMLv1());
      }
    }

    if (null != this.bindingTemplates) {
      s.append(this.bindingTemplates.toXMLv1());
    }

    if (null != this.categoryBag) {
      s.append(this.categoryBag.toXMLv1());
    }

    s.append("</" + getTag() + ">");

    return s.toString();

  }

  /* @see UDDIElement#toXMLv2 */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<" + getTag());

    if (null != this.serviceKey) {
      s.append(this.serviceKey.toXMLv2());
    }

    if (null != this.businessKey) {
      s.append(this.businessKey.toXMLv2());
    }

    s.append(">");

    // v2 writes every name, in the order they were added.
    if (null != this.names) {
      for (int i = 0; i < this.names.size(); i++) {
        s.append(((Name) this.names.get(i)).toXMLv2());
      }
    }

    if (null != this.descriptions) {
      for (int i = 0; i < this.descriptions.size(); i++) {
        s.append(((Description) this.descriptions.get(i)).toXMLv2());
      }
    }

    if (null != bindingTemplates) {
      s.append(bindingTemplates.toXMLv2());
    }

    if (null != this.categoryBag) {
      s.append(this.categoryBag.toXMLv2());
    }

    s.append("</" + getTag() + ">");

    return s.toString();

  }

  /*
   * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
   */
  public void validate() throws UDDIException {
    // A service key is required; without one, validate fails with
    // EX_BUSINESS_SERVICES_CHILD_MISSING before any child is checked.
    if (null != serviceKey) {
      serviceKey.validate();
      if (null != this.businessKey) {
        businessKey.validate();
      } else {
        // A missing business key is filled with a new, empty AttrBusinessKey, so validate changes
        // the object and later output includes that key.
        addBusinessKey();
      }

      if (null != this.names) {
        int numOfNames = this.names.size();
        Name name = null;
        AttrXMLLang lang = null;
        String keyLang = null;

        // The version decides the name rules; a request that is neither v1 nor v2 fails with
        // EX_unrecognizedVersion.
        if (isV1()) {

          // There can be only one!

          if (numOfNames > 1) {
            throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED,
                new String[] { getTag(), String.valueOf(1), "v1.0" });
          }

          // we have to have at least one
          if (numOfNames < 1) {
            errorMissingRequiredElement("name");
          }

          name = (Name) this.names.get(0);
          name.validate();
          lang = name.getXMLLang();

          // A v1 name may not carry an xml:lang attribute.
          if (null != lang) {
            throw new UDDIException(UDDIError.EX_LANG_PRESENT_IN_V1_NAME);
          }

        }// V1.0
        else if (isV2()) {

          // we have to have at least one
          if (numOfNames < 1) {
            errorMissingRequiredElement("name");
          }

          // A capacity of twice the count with load factor 1 keeps the table from resizing: 3
          // names give capacity 6 for at most 3 entries.
          WeakHashMap nameTable = new WeakHashMap(2 * numOfNames, 1);

          for (int n = 0; n < numOfNames; n++) {
            name = (Name) this.names.get(n);
            name.validate();

            lang = name.getXMLLang();
            keyLang = null;
            if (null != lang) {
              keyLang = lang.getValue();
            }

            // A missing and an empty xml:lang share one key. Names in "en" and "en" are repeats,
            // and so are two names without a language; "en" plus one without a language is
            // allowed.
            if ((null == keyLang) || (0 == keyLang.length())) {
              keyLang = "";
            }

            if (nameTable.containsKey(keyLang)) {
              throw new UDDIException(UDDIError.EX_REPEATED_ELEMENT,
                  new String[] { "name", "name", keyLang });

            } else {
              nameTable.put(keyLang, name);
            }
          }// for loop
        }// V2.0
        else {
          throw new UDDIException(UDDIError.EX_unrecognizedVersion);
        }

      }// There must be at least one name
      else {
        errorMissingRequiredElement("name");
      }

      if (null != descriptions) {

        int numOfDescriptions = descriptions.size();
        // Descriptions are optional, but their languages must be unique under the same rule as
        // names.
        if (numOfDescriptions > 0) {

          Description desc = null;
          AttrXMLLang lang = null;
          String keyLang = null;
          WeakHashMap descTable = new WeakHashMap(2 * numOfDescriptions, 1);

          for (int n = 0; n < numOfDescriptions; n++) {
            desc = (Description) descriptions.get(n);
            desc.validate();
            lang = desc.getXMLLang();

            keyLang = null;
            if (null != lang) {
              keyLang = lang.getValue();
            }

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

      // Children are validated after the keys and names, so key and name errors are reported
      // first.
      if (null != bindingTemplates) {
        bindingTemplates.validate();
      }

      if (null != categoryBag) {
        categoryBag.validate();
      }
    }
    // there must be a service key
    else {
      throw new UDDIException(UDDIError.EX_BUSINESS_SERVICES_CHILD_MISSING);
    }

  }// validate
}
