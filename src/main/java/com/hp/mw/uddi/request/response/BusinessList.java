/*
 * Builds the businessList response, which wraps a single BusinessInfos child. The constructor
 * creates that child, and addBusinessInfos returns the existing one instead of replacing it, so
 * every call hands back the same object for the caller to fill. Both XML writers place the
 * inherited UDDIResponse output inside the start tag, followed by the child's XML for the matching
 * version. validate requires the child and delegates to it.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessInfos;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIResponse
// xml tag of UDDI message: businessList
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class BusinessList extends UDDIResponse {

    public static final String TAG = "businessList";

    public BusinessList() {
        // Creating the child up front means getBusinessInfos returns a usable object straight
        // away.
        addBusinessInfos();
    }

    private BusinessInfos businessInfos = null;

    public BusinessInfos addBusinessInfos() {
        // Repeated calls return the same instance; no method replaces it.
        if (null == this.businessInfos) {
            this.businessInfos = new BusinessInfos();
        }

        return this.businessInfos;
    }

    public BusinessInfos getBusinessInfos() {
        return this.businessInfos;
    }

    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

        // Call toXMLv1() on each child
        if (null != this.businessInfos) {
            s.append(this.businessInfos.toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        // Call toXMLv2() on each child
        if (null != this.businessInfos) {
            s.append(this.businessInfos.toXMLv2());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // businessInfos is a required element
    public void validate()
            throws UDDIException {
        // The inherited checks run before the child is validated.
        super.validate();

        if (null != this.businessInfos) {
            this.businessInfos.validate();
        } else {
            errorMissingRequiredElement("businessInfos");
        }
    }

    public String getTag() {
        return TAG;
    }

}
