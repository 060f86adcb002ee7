/*
 * Request that adds a required authInfo child to the UDDIRequest attributes. addElement routes an
 * "authInfo" element into a holder created on first use and hands any other element to the parent.
 * Both XML methods write the parent's attribute text, append ">" to close the start tag, then add
 * the authInfo XML. validate and both XML methods throw UDDIException EX_MISSING_AUTH_INFO, naming
 * this element's tag, when authInfo is absent.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class UDDISecuredRequest extends UDDIRequest
{
    private AuthInfo authInfo = null;

    public void setAuthInfo(AuthInfo ai) {
        authInfo = ai;
    }

    public void setAuthInfo(String s) {
        // Creates authInfo only when none exists yet; if one is already set, the string is
        // ignored.
        if (null == authInfo)
            authInfo = new AuthInfo(s);
    }

    public AuthInfo addAuthInfo() {
        if (null == authInfo)
            authInfo = new AuthInfo();
        return authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public UDDIElement addElement(String namespaceURI, String elementName)
        throws UDDIException
    {
        if(elementName.equals("authInfo"))
            return addAuthInfo();
        else
            return super.addElement(namespaceURI, elementName);
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer s = new StringBuffer();
        s.append(super.toXMLv2());
        // This ">" ends the start tag whose attributes super.toXMLv2 wrote. The result therefore
        // begins mid-tag and stops after the authInfo content.
        s.append(">");
        if(null != authInfo)
            s.append(authInfo.toXMLv2());
        else
            errorMissingAuthInfo();
        return s.toString();
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer s = new StringBuffer();
        s.append(super.toXMLv1());
        s.append(">");
        if(null != authInfo)
            s.append(authInfo.toXMLv1());
        else
            errorMissingAuthInfo();
        return s.toString();
    }

    public void validate() throws UDDIException {
        // The parent checks run first, so a generic or xmlns error is reported before a missing
        // authInfo.
        super.validate();
        if(null != authInfo)
            authInfo.validate();
        else
            errorMissingAuthInfo();
    }

    protected void errorMissingAuthInfo()
        throws UDDIException
    {
        throw new UDDIException(UDDIError.EX_MISSING_AUTH_INFO, getTag());
    }
}
