/*
 * Carries the new or updated content of a change: a business entity, business service, binding
 * template or tModel. addElement maps each element name to an add method that creates that child
 * once. toXMLv2 wraps every present child in a changeRecordNewData element in a fixed order.
 * validate requires at least one child and then validates each one present. Several children may
 * be set at once; none excludes another.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordNewData extends UDDIElement {
  private BusinessEntity businessEntity = null;
  private BusinessService businessService = null;
  private BindingTemplate bindingTemplate = null;
  private TModel tModel = null;
  public static final String TAG = "changeRecordNewData";

  /**
   * Creates the entity on the first call only, so a repeated businessEntity element during parsing
   * is merged into one object.
   */
  public BusinessEntity addBusinessEntity() {
    if (null == businessEntity) {
      businessEntity = new BusinessEntity();
    }
    return businessEntity;
  }
  public BusinessEntity getBusinessEntity() {
    return businessEntity;

  }
  public BusinessService addBusinessService() {
    if (null == businessService) {
      businessService = new BusinessService();
    }
    return businessService;
  }
  public BusinessService getBusinessService() {
    return businessService;
  }
  public BindingTemplate addBindingTemplate() {
    if (null == bindingTemplate) {
      bindingTemplate = new BindingTemplate();
    }
    return bindingTemplate;
  }
  public BindingTemplate getBindingTemplate() {
    return bindingTemplate;
  }
  public TModel addTModel() {
    if (null == tModel) {
      tModel = new TModel();
    }
    return tModel;
  }
  public TModel getTModel() {
    return tModel;
  }
  /**
   * The name match is exact and ignores namespaceURI; any other name raises EX_INVALID_ELEMENT
   * with this class and the name as parameters.
   */
  public UDDIElement  addElement(String namespaceURI, String elementName)
    throws UDDIException {
    if (elementName.equals("businessEntity")) {
      return addBusinessEntity();
    } else
    if (elementName.equals("businessService")) {
      return addBusinessService();
    } else
    if (elementName.equals("bindingTemplate")) {
      return addBindingTemplate();
    } else
    if (elementName.equals("tModel")) {
      return addTModel();
    } else {
        String[] parm = { "ChangeRecordNewData", elementName };
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
  }

  /**
   * Children are written in the order entity, service, binding, tModel, whatever order they were
   * parsed in. A tModel parsed before a businessEntity still comes out after it.
   */
  public String toXMLv2()
    throws UDDIException {
    StringBuffer s = new StringBuffer();

    s.append("<"+getTag() );

    s.append(">");
    if (null != businessEntity) {
      s.append(businessEntity.toXMLv2());
    }
    if (null != businessService) {
      s.append(businessService.toXMLv2());
    }
    if (null != bindingTemplate) {
      s.append(bindingTemplate.toXMLv2());
    }
    if (null != tModel) {
      s.append(tModel.toXMLv2());
    }

    s.append("</"+getTag()+">");

    return s.toString();

  }
  /**
   * Validation passes when at least one child is present. Each present child is validated in the
   * order entity, service, binding, tModel. When none is present, businessEntity is reported
   * missing.
   */
  public void validate() throws UDDIException {
    // The emptiness check runs before any child is validated, the reverse of
    // ChangeRecordDelete.validate, which validates present keys first.
    if (null == businessEntity && null == businessService
        && null == bindingTemplate && null == tModel) {
      String[] parm ={"ChangeRecordNewData","businessEntity" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
    }
    if (null != businessEntity) {
      businessEntity.validate();
    }
    if (null != businessService) {
      businessService.validate();
    }
    if (null != bindingTemplate) {
      bindingTemplate.validate();
    }
    if (null != tModel) {
      tModel.validate();
    }
  }


  public String getTag() {
    return TAG;
  }
}
