/*
 * Records a new publisher assertion together with its from-business and to-business checks.
 * addElement creates each of the three children once, on first sight of its name. toXMLv2 emits
 * whichever children are present in a fixed order. validate requires all three and checks them in
 * that order, stopping at the first one missing.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordPublisherAssertion extends UDDIElement {
  private PublisherAssertion publisherAssertion = null;
  private FromBusinessCheck fromBusinessCheck = null;
  private ToBusinessCheck toBusinessCheck = null;
  public static final String TAG = "changeRecordPublisherAssertion";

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
   * Exact, namespace-blind name matching; any other name raises EX_INVALID_ELEMENT naming this
   * class and the element.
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
        String[] parm = { "ChangeRecordPublisherAssertion", elementName };
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
  }

  /**
   * No child is required for output, so an incomplete record serializes without error; validate is
   * what enforces completeness.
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
   * Each child is validated before the next is tested for presence, so only the first gap is
   * reported. With just publisherAssertion set, that assertion is validated and then
   * EX_MISSING_ELEMENT names fromBusinessCheck, although toBusinessCheck is missing as well.
   */
  public void validate() throws UDDIException {
    if (null != publisherAssertion) {
      publisherAssertion.validate();
      if (null != fromBusinessCheck) {
        fromBusinessCheck.validate();
        if (null != toBusinessCheck) {
          toBusinessCheck.validate();
        } else {
          String[] parm ={"ChangeRecordPublisherAssertion","toBusinessCheck" };
          throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
      } else {
        String[] parm ={"ChangeRecordPublisherAssertion","fromBusinessCheck" };
        throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
      }
    } else {
      String[] parm ={"ChangeRecordPublisherAssertion","publisherAssertion" };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
    }
  }


  public String getTag() {
    return TAG;
  }
}
