/*
 * Models a find_tModel inquiry request. The request is built through addElement from parsed child
 * elements, serialized by toXMLv1 or toXMLv2, and checked by validate. The qualifiers and both
 * bags are single, lazily created objects. The name is the only part that refuses a second add.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class FindTModel extends UDDIRequest {
  public static final String TAG = "find_tModel";

  private FindQualifiers findQualifiers = null;
  private Name name = null;
  private IdentifierBag identifierBag = null;
  private CategoryBag categoryBag = null;

  public FindTModel() {
    super();
  }

  public FindQualifiers addFindQualifiers() {
    if (null == findQualifiers) {
      findQualifiers = new FindQualifiers();
    }
    return findQualifiers;
  }

  public FindQualifiers getFindQualifiers() {
    return findQualifiers;
  }

  /**
   * A second call throws EX_FIND_TMODEL_TOO_MANY_OPTIONS instead of returning the existing name,
   * so a parser that meets two name elements fails here, before validate runs.
   */
  public Name addName() throws UDDIException {
    if (null == name) {
      name = new Name();
    } else {
      throw new UDDIException(UDDIError.EX_FIND_TMODEL_TOO_MANY_OPTIONS);
    }
    return name;
  }

  public Name getName() {
    return name;
  }

  public IdentifierBag addIdentifierBag() {
    if (null == identifierBag) {
      identifierBag = new IdentifierBag();
    }
    return identifierBag;
  }

  public IdentifierBag getIdentifierBag() {
    return identifierBag;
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

  /**
   * Routes on the local element name; unmatched elements go to UDDIRequest along with their
   * namespace.
   */
  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
    if (elementName.equals("findQualifiers")) {
      return addFindQualifiers();
    } else if (elementName.equals("name")) {
      return addName();
    } else if (elementName.equals("identifierBag")) {
      return addIdentifierBag();
    } else if (elementName.equals("categoryBag")) {
      return addCategoryBag();
    }

    return super.addElement(namespaceURI, elementName);
  }

  public String toXMLv1() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // Only superclass attributes go inside the opening tag. The children follow in the fixed order
    // qualifiers, name, identifier bag, category bag.
    s.append("<").append(getTag()).append(super.toXMLv1()).append(">");
    if (null != findQualifiers) {
      s.append(findQualifiers.toXMLv1());
    }
    if (null != name) {
      s.append(name.toXMLv1());
    }
    if (null != identifierBag) {
      s.append(identifierBag.toXMLv1());
    }
    if (null != categoryBag) {
      s.append(categoryBag.toXMLv1());
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
    if (null != findQualifiers) {
      s.append(findQualifiers.toXMLv2());
    }
    if (null != name) {
      s.append(name.toXMLv2());
    }
    if (null != identifierBag) {
      s.append(identifierBag.toXMLv2());
    }
    if (null != categoryBag) {
      s.append(categoryBag.toXMLv2());
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * Nothing is required here, so an empty request passes this method; only the parts present are
   * checked. A name whose value is null or zero-length fails with EX_NAME_IS_EMPTY.
   */
  public void validate() throws UDDIException {
    super.validate();
    if (null != findQualifiers) {
      findQualifiers.validate();
    }
    if (null != name) {
      String value = name.getValue();
      if (null == value || 0 == value.length()) {
        throw new UDDIException(UDDIError.EX_NAME_IS_EMPTY);
      }
    }
    if (null != identifierBag) {
      identifierBag.validate();
    }
    if (null != categoryBag) {
      categoryBag.validate();
    }
  }

  public String getTag() {
    return TAG;
  }
}
