/*
 * Records the removal of a publisher assertion as three children: the assertion itself plus a
 * from-business check and a to-business check. addElement creates each child once on first sight
 * of its element name and returns it for the parser to fill. toXMLv2 emits the present children in
 * a fixed order. validate demands all three and validates them in that same order.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordDeleteAssertion extends UDDIElement {
  private PublisherAssertion publisherAssertion = null;
  private FromBusinessCheck fromBusinessCheck = null;
  private ToBusinessCheck toBusinessCheck = null;
  public static final String TAG = "changeRecordDeleteAssertion";

  public PublisherAssertion addPublisherAssertion() {
    if (null == publisherAssertion) {
      publisherAssertion = new PublisherAssertion();
    }
    return publisherAssertion;
  }
  public PublisherAssertion getPublisherAssertion() {
    return publisherAssertion;
  }
  public FromBusinessCheck addFromBusinessCheck() {
    if (null == fromBusinessCheck) {
      fromBusinessCheck = new FromBusinessCheck();
    }
    return fromBusinessCheck;
  }
  public FromBusinessCheck getFromBusinessCheck() {
    return fromBusinessCheck;
  }
  public ToBusinessCheck addToBusinessCheck() {
    if (null == toBusinessCheck) {
      toBusinessCheck = new ToBusinessCheck();
    }
    return toBusinessCheck;
  }
  public ToBusinessCheck getToBusinessCheck() {
    return toBusinessCheck;
  }
  /**
   * Unknown names raise EX_INVALID_ELEMENT naming this class and the element; namespaceURI plays
   * no part in the match.
   */
  public UDDIElement  addElement(String namespaceURI, String elementName)
    throws UDDIException {
    if (elementName.equals("publisherAssertion")) {
      return addPublisherAssertion();
    } else
    if (elementName.equals("fromBusinessCheck")) {
      return addFromBusinessCheck();
    } else
    if (elementName.equals("toBusinessCheck")) {
      return addToBusinessCheck();
    } else {
        String[] parm = { "ChangeRecordDeleteAssertion", elementName };
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
  }

  /**
   * Serialization does not require any child, so a record missing some children still yields XML;
   * call validate first to be sure all three are present.
   */
  public String toXMLv2()
    throws UDDIException {
    StringBuffer s = new StringBuffer();

    s.append("<"+getTag() );

    s.append(">");
    if (null != publisherAssertion) {
      s.append(publisherAssertion.toXMLv2());
    }
    if (null != fromBusinessCheck) {
      s.append(fromBusinessCheck.toXMLv2());
    }
    if (null != toBusinessCheck) {
      s.append(toBusinessCheck.toXMLv2());
    }

    s.append("</"+getTag()+">");

    return s.toString();

  }
  /**
   * The checks are nested, so each child is validated before the next one is tested for presence,
   * and only the first gap is reported. For example, with publisherAssertion and toBusinessCheck
   * set but fromBusinessCheck missing, the assertion is validated, then EX_MISSING_ELEMENT names
   * fromBusinessCheck, and toBusinessCheck is never validated.
   */
  public void validate() throws UDDIException {
    if (null != publisherAssertion) {
      publisherAssertion.validate();
      if (null != fromBusinessCheck) {
        fromBusinessCheck.validate();
        if (null != toBusinessCheck) {
          toBusinessCheck.validate();
        } else {
          String[] parm ={"ChangeRecordDeleteAssertion","toBusinessCheck"};
          throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
      } else {
        String[] parm ={"ChangeRecordDeleteAssertion","fromBusinessCheck" };
        throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
      }
    } else {
      String[] parm ={"ChangeRecordDeleteAssertion","publisherAssertion" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
    }
  }


  public String getTag() {
    return TAG;
  }
}
