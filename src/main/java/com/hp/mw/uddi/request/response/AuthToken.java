package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIResponse
// xml tag of UDDI message: authToken
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class AuthToken extends UDDIResponse {

    public static final String TAG = "authToken";

    public AuthToken() {
        // A new token always has an AuthInfo, so callers can fill it straight away.
        addAuthInfo();
    }

    private AuthInfo authInfo = null;

    /**
     * Returns the existing AuthInfo rather than replacing it, so calling this again keeps what was
     * already filled in.
     */
    public AuthInfo addAuthInfo() {
        if (null == this.authInfo) {
            this.authInfo = new AuthInfo();
        }

        return this.authInfo;
    }

    public AuthInfo getAuthInfo() {
        return this.authInfo;
    }

    // Generate v1 XML for UDDI message
    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<");
        s.append(getTag());
        // Generic, operator and namespace attributes go inside the start tag, in this order,
        // before ">".
        s.append(super.getGeneric().toXMLv1());
        s.append(super.getOperator().toXMLv1());
        s.append(super.getXMLNS().toXMLv1());
        s.append(">");

        // Call toXMLv1() on each child
        if (null != this.authInfo) {
            s.append(this.authInfo.toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<");
        s.append(getTag());
        // Same attribute order as the v1 form, but each written in its v2 form.
        s.append(super.getGeneric().toXMLv2());
        s.append(super.getOperator().toXMLv2());
        s.append(super.getXMLNS().toXMLv2());
        s.append(">");

        // Call toXMLv2() on each child
        if (null != this.authInfo) {
            s.append(this.authInfo.toXMLv2());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // authInfo is a required element
    public void validate()
            throws UDDIException {
        super.validate();

        if (null != this.authInfo) {
            this.authInfo.validate();
        } else {
            errorMissingRequiredElement("authInfo");
        }
    }

    public String getTag() {
        return TAG;
    }

}
