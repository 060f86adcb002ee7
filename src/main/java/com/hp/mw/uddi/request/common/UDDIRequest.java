/*
 * Base request element that holds four optional root attributes (maxRows, generic, xmlns and
 * operator), each created on first use by its add or set method. setAttribute sends attributes
 * arriving by name into these holders and passes any other name to UDDIElement. toXMLv1 and
 * toXMLv2 join the attribute texts in a fixed order and require generic and xmlns. validate may
 * fill in a missing generic and then checks that generic and xmlns name the same API version.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.UDDIAudit;

public class UDDIRequest extends UDDIElement {

  /**
   * Each holder stays null until an add or set method creates it, and the XML methods skip the
   * optional null ones. maxRows is the exception: the constructor creates it.
   */
  private AttrMaxRows   maxRows = null; 
  private AttrGeneric   generic = null;
  private AttrXMLNS     xmlns = null;
  private AttrOperator  operator = null;


  public void setAttribute(String name, String value) throws UDDIException {

    // Names are matched case-sensitively, and name must not be null. A repeated attribute reuses
    // the same holder, so the last value wins.
    if (name.equals("maxRows")) {
      maxRows = addMaxRows();
      maxRows.setValue(value);
    }
    else 
      if (name.equals("generic")) {
        generic = addGeneric();
        generic.setValue(value);
      }
      else
        if (name.equals("xmlns")) {
          xmlns = addXMLNS();
          xmlns.setValue(value);
        }
        else
          if (name.equals("operator")) {
            operator = addOperator();
            operator.setValue(value);
          }
          else {
            super.setAttribute(name, value);
          }

  }

  
  public UDDIRequest() {
    // Every new request starts with maxRows "99". The catch only logs because a rejection here
    // means UDDILimits and AttrMaxRows disagree, and the request is still built.
    AttrMaxRows attr = addMaxRows();
    try {
      attr.setValue(String.valueOf(UDDILimits.MAX_MAXROWS_VALUE));
    } catch (UDDIException e) {
      UDDIAudit.log("Internal error! UDDILimits limits for AttrMaxRow are not synchronized !!!");
    }

  }
  
  /* MaxRows */
  
  public void setMaxRows(AttrMaxRows attr) {
    // Replaces the holder outright, including with null, after which both XML methods omit
    // maxRows.
    maxRows = attr;
  }

  /**
   * Because the constructor already created a holder, this normally overwrites the default "99" in
   * place.
   */
  public void setMaxRows(final String s) throws UDDIException {
    if (null == maxRows) 
      maxRows = new AttrMaxRows();
    maxRows.setValue(s);
  }
    
  public AttrMaxRows addMaxRows() {
    if (null == maxRows) 
      maxRows = new AttrMaxRows();
    return maxRows;
  }
    
  public AttrMaxRows getMaxRows() {
    return maxRows;
  }
    
  /* Generic */
  
  public void setGeneric(AttrGeneric attr) {
    generic = attr;
  }
    
  public  void setGeneric(String s) throws UDDIException {
    if (null == generic) 
      generic = new AttrGeneric();
    generic.setValue(s);
  }

  public AttrGeneric addGeneric() {
    if (null == generic) 
      generic = new AttrGeneric();
    return generic;
  }
    
  public AttrGeneric getGeneric() {
    return generic;
  }
    

  /* XMLNS */
 
  public void setXMLNS(AttrXMLNS attr) {
    xmlns = attr;
  }
    
  public  void setXMLNS(String s) throws UDDIException {
    if (null == xmlns) 
      xmlns = new AttrXMLNS();
    xmlns.setValue(s);
  }
  
  public AttrXMLNS addXMLNS() {
    if (null == xmlns) 
      xmlns = new AttrXMLNS();
    return xmlns;
  }
    
  public AttrXMLNS getXMLNS() {
    return xmlns;
  }
    
  /* Operator */

  public void setOperator(AttrOperator attr) {
    operator = attr;
  }
    
  public  void setOperator(String s) throws UDDIException {
    if (null == operator) 
      operator = new AttrOperator();
    operator.setValue(s);
  }
  
  public AttrOperator addOperator() throws UDDIException {
    if (null == operator) 
      operator = new AttrOperator();
    return operator;
  }

  public AttrOperator getOperator() {
    return operator;
  }

  /**
   * Returns attribute text only, in the order maxRows, generic, xmlns, operator. It writes no tag
   * name and no closing ">"; UDDISecuredRequest appends ">" after this text.
   */
  public String toXMLv2() throws UDDIException 
  {
    StringBuffer s = new StringBuffer();
    if (null != maxRows) 
      s.append(maxRows.toXMLv2());
    
    if (null != generic) 
      s.append(generic.toXMLv2());
    else
      errorMissingRequiredAttribute("generic");
    
          
    if (null != xmlns) 
      s.append(xmlns.toXMLv2());
    else
      errorMissingRequiredAttribute("xmlns");
    
    if (null != operator) 
      s.append(operator.toXMLv2());
    
      
    return s.toString();
  }

  public String toXMLv1() throws UDDIException 
  {
    StringBuffer s = new StringBuffer();
    if (null != maxRows) 
      s.append(maxRows.toXMLv1());

    if (null != generic) 
      s.append(generic.toXMLv1());
    else
      errorMissingRequiredAttribute("generic");

    if (null != xmlns) 
      s.append(xmlns.toXMLv1());
    else
      errorMissingRequiredAttribute("xmlns");

    if (null != operator) 
      s.append(operator.toXMLv1());

      
    return s.toString();
  }

        
  public  void validate() throws UDDIException {

    // Worked example: with no generic and xmlns "urn:uddi-org:repl", generic becomes "2.0". With
    // no generic and xmlns "urn:uddi-org:api", the missing-generic error is raised instead.
    if (null != generic)
      generic.validate();
    else 
      if ((null != xmlns) 
          &&(!xmlns.getValue().equals(UDDILimits.XMLNS_UDDI_API_V2))
          && (!xmlns.getValue().equals(UDDILimits.XMLNS_UDDI_API_V1))){
        generic = new AttrGeneric();
        generic.setValue(UDDILimits.UDDI_GENERIC_V2);
      }
      else { 
        errorMissingRequiredAttribute("generic");
      }
    
    // After xmlns is checked, the pair is tested. Generic "1.0" with "urn:uddi-org:api_v2", or
    // "2.0" with "urn:uddi-org:api", is reported as an incorrect xmlns; "2.0" with a non-standard
    // namespace passes.
    if (null != xmlns)
      xmlns.validate();
    else 
      errorMissingRequiredAttribute("xmlns");
    
    // generic version and namespace must belong to the same API version
    if ((generic.getValue().equals(UDDILimits.UDDI_GENERIC_V1)&&(xmlns.getValue().equals(UDDILimits.XMLNS_UDDI_API_V2))
        || 
        (generic.getValue().equals(UDDILimits.UDDI_GENERIC_V2)&&(xmlns.getValue().equals(UDDILimits.XMLNS_UDDI_API_V1)) )) )
      errorAttributeValueIncorrect("xmlns");
      

    // maxRows and operator are optional and are validated only when present.
    if (null != maxRows)
      maxRows.validate();

    if (null != operator)
      operator.validate();

  }


}
