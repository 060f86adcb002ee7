/*
 * Builds the reply to a ping as an element named operatorNodeID whose text is the node ID held in
 * one OperatorNodeID child. The constructor creates that child, and addOperatorNodeID returns it
 * for the caller to set. toXMLv2 writes the namespace text from getXMLNS inside the start tag,
 * then the child's bare value rather than the child's own XML.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.replication.OperatorNodeID;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIResponse
// xml tag of UDDI message: operatorNodeID
// This is a public class. It is used by UPP SDK users.
///////////////////////////////////////////////////////////////////////////
public class DoPingResponse extends UDDIResponse {

    public static final String TAG = "operatorNodeID";

    public DoPingResponse() {
        // Creating the child here lets callers set the node ID on getOperatorNodeID without a
        // separate add call.
        addOperatorNodeID();
    }

    private OperatorNodeID operatorNodeID = null;

    public OperatorNodeID addOperatorNodeID() {
        if (null == this.operatorNodeID) {
            this.operatorNodeID = new OperatorNodeID();
        }

        return this.operatorNodeID;
    }

    public OperatorNodeID getOperatorNodeID() {
        return this.operatorNodeID;
    }


    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<");
        s.append(getTag());
        s.append(super.getXMLNS().toXMLv2());
        s.append(">");

        // print out nodeID
        if (null != this.operatorNodeID && null != this.operatorNodeID.getValue()) {
            s.append(this.operatorNodeID.getValue());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // operatorNodeID is required
    public void validate()
            throws UDDIException {
        super.validate();

        // The child created in the constructor is checked by its own validate.
        if (null != this.operatorNodeID) {
            this.operatorNodeID.validate();
        } else {
            errorMissingRequiredElement("operatorNodeID");
        }
    }

    public String getTag() {
        return TAG;
    }

}
