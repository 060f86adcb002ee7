/*
 * Models a find_service inquiry request. A parser feeds child elements through addElement and
 * attributes through setAttribute, and each part is created lazily on first use. toXMLv1 or
 * toXMLv2 then writes the request back out as XML. The businessKey, qualifiers, category bag and
 * tModel bag are single objects that are reused on repeated adds, while names pile up in a bag.
 * validate requires a businessKey and applies limits on the names that depend on the version.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrBusinessKey;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class FindService extends UDDIRequest {
  public static final String TAG = "find_service";

  private FindQualifiers findQualifiers = null;
  /**
   * Stays null until the first addName, so null here means the request carries no name element at
   * all.
   */
  private UDDIElementBag names = null;
  private CategoryBag categoryBag = null;
  private TModelBag tModelBag = null;
  /**
   * Kept as an attribute of the request element, not as a child, so it is serialized inside the
   * opening tag.
   */
  private AttrBusinessKey businessKey = null;

  public FindService() {
    super();
  }

  /**
   * Returns the existing instance on later calls, so a repeated findQualifiers element is filled
   * into the same object rather than replacing it.
   */
  public FindQualifiers addFindQualifiers() {
    if (null == findQualifiers) {
      findQualifiers = new FindQualifiers();
    }
    return findQualifiers;
  }

  public FindQualifiers getFindQualifiers() {
    return findQualifiers;
  }

  public Name addName() {
    if (null == names) {
      names = new UDDIElementBag();
    }
    Name name = new Name();
    names.add(name);
    return name;
  }

  /**
   * Returns null when no name was ever added; what happens for an index past the added names is
   * left to the bag's get.
   */
  public Name getName(int i) {
    Name el = null;
    if (null != names) {
      el = (Name)names.get(i);
    }
    return el;
  }

  public CategoryBag addCategoryBag() {
    if (null == categoryBag) {
      categoryBag = new CategoryBag();
    }
    return categoryBag;
  }

  public CategoryBag getCategoryBag() {
    return categoryBag;
  }

  public TModelBag addTModelBag() {
    if (null == tModelBag) {
      tModelBag = new TModelBag();
    }
    return tModelBag;
  }

  public TModelBag getTModelBag() {
    return tModelBag;
  }

  public AttrBusinessKey addBusinessKey() {
    if (null == businessKey) {
      businessKey = new AttrBusinessKey();
    }
    return businessKey;
  }

  public AttrBusinessKey getBusinessKey() {
    return businessKey;
  }

  /**
   * Dispatches on the local element name alone. For example, each "name" yields a fresh Name,
   * while two "categoryBag" elements share one bag. Anything unmatched goes to UDDIRequest with
   * its namespace.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("findQualifiers")) {
      return addFindQualifiers();
    } else if (elementName.equals("name")) {
      return addName();
    } else if (elementName.equals("categoryBag")) {
      return addCategoryBag();
    } else if (elementName.equals("tModelBag")) {
      return addTModelBag();
    }

    return super.addElement(namespaceURI, elementName);
  }

  /**
   * A repeated businessKey attribute overwrites the value on the same object; every other
   * attribute is handled by UDDIRequest.
   */
  public void setAttribute(String name, String value) throws UDDIException {
    if (name.equals("businessKey")) {
      AttrBusinessKey att = addBusinessKey();
      att.setValue(value);
    } else {
      super.setAttribute(name, value);
    }
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // The superclass text and the businessKey go before the closing '>' so that they become
    // attributes of the opening tag.
    s.append("<").append(getTag()).append(super.toXMLv1());
    if (null != businessKey) {
      s.append(businessKey.toXMLv1());
    }
    s.append(">");
    // Children are written as qualifiers, names, category bag, tModel bag, regardless of the order
    // they were added; toXMLv2 keeps the same layout.
    if (null != findQualifiers) {
      s.append(findQualifiers.toXMLv1());
    }
    if (null != names) {
      for (int i = 0; i < names.size(); i++) {
        s.append(((Name)names.get(i)).toXMLv1());
      }
    }
    if (null != categoryBag) {
      s.append(categoryBag.toXMLv1());
    }
    if (null != tModelBag) {
      s.append(tModelBag.toXMLv1());
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2());
    if (null != businessKey) {
      s.append(businessKey.toXMLv2());
    }
    s.append(">");
    if (null != findQualifiers) {
      s.append(findQualifiers.toXMLv2());
    }
    if (null != names) {
      for (int i = 0; i < names.size(); i++) {
        s.append(((Name)names.get(i)).toXMLv2());
      }
    }
    if (null != categoryBag) {
      s.append(categoryBag.toXMLv2());
    }
    if (null != tModelBag) {
      s.append(tModelBag.toXMLv2());
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public void validate() throws UDDIException {
    super.validate();
    if (null != businessKey) {
      businessKey.validate();
    } else {
      // A missing businessKey fails with the parameters {"find_service", "businessKey"}.
      String[] parm = { getTag(), "businessKey" };
      throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
    }
    if (null != findQualifiers) {
      findQualifiers.validate();
    }
    // Names are optional: with no bag, the version checks are skipped entirely.
    if (null != names) {
      int numOfNames = names.size();
      Name name = null;
      // v1 takes a single non-empty name with no xml:lang; two names fail with {"find_service",
      // "1", "v1.0"}.
      if (isV1()) {
        if (numOfNames > 1) {
          throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED, new String[]{getTag(), String.valueOf(1), "v1.0" });
        }
        if (numOfNames < 1) {
          errorMissingRequiredElement("name");
        }

        name = (Name)names.get(0);
        String value = name.getValue();
        if (null == value || 0 == value.length()) {
          throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY);
        }
        AttrXMLLang lang = name.getXMLLang();
        if (null != lang) {
          throw new UDDIException(UDDIError.EX_LANG_PRESENT_IN_V1_NAME);
        }
      } else if (isV2()) {
        if (numOfNames > 5) {
          throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED, new String[]{getTag(), String.valueOf(5), "v2.0" });
        }
        if (numOfNames < 1) {
          errorMissingRequiredElement("name");
        }

        for (int i = 0; i < numOfNames; i++) {
          name = (Name)names.get(i);
          String value = name.getValue();
          if (null == value || 0 == value.length()) {
            throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY);
          }
        }
      } else {
        // Reached only when names are present but the request reports neither version.
        throw new UDDIException(UDDIError.EX_unrecognizedVersion);
      }
    }
    if (null != categoryBag) {
      categoryBag.validate();
    }
    if (null != tModelBag) {
      tModelBag.validate();
    }
  };

  public String getTag() {
    return TAG;
  }
}
