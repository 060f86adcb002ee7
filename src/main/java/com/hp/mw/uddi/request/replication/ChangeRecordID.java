/*
 * Identifies a change record by the pair of a node ID and an originating USN. Unlike the other
 * records shown, its add methods replace any existing child on every call, so the last parsed
 * element wins. Unrecognised child names are passed to the superclass. Both toXMLv2 and validate
 * insist on having both parts.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordID extends UDDIElement {
  public static final String TAG = "changeRecordID";
  protected NodeID nodeID = null;
  protected OriginatingUSN originatingUSN = null;

  public ChangeRecordID() {
  }

  /**
   * Each call discards any earlier NodeID and returns a fresh one, so a second nodeID element
   * overwrites the first.
   */
  public NodeID addNodeID() {
    nodeID = null;
    nodeID= new NodeID();
    return nodeID;
  }

  public OriginatingUSN addOriginatingUSN() {
    originatingUSN=null;
    originatingUSN= new OriginatingUSN();
    return originatingUSN;
  }

  public NodeID getNodeID() {
    return nodeID;
  }

  public OriginatingUSN getOriginatingUSN() {
    return originatingUSN;
  }

  public void setAttribute(String name, String value)
    throws UDDIException {
    super.setAttribute(name, value);
  }
  /**
   * Unrecognised names are delegated to UDDIElement.addElement instead of being rejected here.
   */
  public UDDIElement  addElement(String namespaceURI, String elementName)
    throws UDDIException {
    if (elementName.equals("nodeID")) {
      return addNodeID();
    }
    if (elementName.equals("originatingUSN")) {
      return addOriginatingUSN();
    }
    return super.addElement(namespaceURI, elementName);
  }
  public String getTag() {
    return TAG;
  }
  /**
   * Refuses to serialize a partial ID: if either child is missing it throws
   * EX_INVALID_CHANGE_RECORD_ID, and no string is produced.
   */
  public String toXMLv2()
    throws UDDIException {
    StringBuffer s = new StringBuffer();

    s.append("<"+getTag() );

    s.append(">");
    if (null != nodeID && null != originatingUSN) {
      s.append(nodeID.toXMLv2());
      s.append(originatingUSN.toXMLv2());
      s.append("</" + getTag()+ ">");
      return s.toString();
    } else {
      throw new UDDIException(UDDIError.EX_INVALID_CHANGE_RECORD_ID);
    }
  }
  public void validate() throws UDDIException {
    if (null != nodeID && null != originatingUSN) {
      return;
    } else {
      throw new UDDIException(UDDIError.EX_INVALID_CHANGE_RECORD_ID);
    }
  }

}
