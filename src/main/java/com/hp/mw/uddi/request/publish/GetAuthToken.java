/*
 * Builds a get_authToken request, which is written as one self-closing element whose four
 * attributes are generic, xmlns, userID and cred. A parser feeds attribute values through
 * setAttribute. That method creates each attribute holder on first use and stores the value in it.
 * Both serializers and validate then require all four holders, checking them in the fixed order
 * generic, xmlns, userID, cred. The first missing one raises a missing-attribute error. Unlike the
 * other publish requests here, no inherited serialization is appended, so the element consists
 * only of these attributes.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrCred;
import com.hp.mw.uddi.request.common.AttrGeneric;
import com.hp.mw.uddi.request.common.AttrUserID;
import com.hp.mw.uddi.request.common.AttrXMLNS;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a get_authToken Request Message
 */

public class GetAuthToken extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "get_authToken";
        
    // Attributes
    private AttrGeneric generic = null;
    /**
     * Each holder stays null until its add method or setAttribute creates it. A null holder is
     * what later triggers the missing-attribute error.
     */
    private AttrUserID  userID = null;
    private AttrCred    cred = null;
    private AttrXMLNS   xmlns = null;

    /**
     * Like the other add methods, this returns the existing holder when there is one, so repeated
     * calls share a single object.
     */
    public AttrGeneric addGeneric()
    { 
        if (null == generic)
            generic = new AttrGeneric();
        return generic;
    }

    public AttrGeneric getGeneric()
    {
        return generic;
    }

    
    public AttrXMLNS addXMLNS()
    { 
        if (null == xmlns)
            xmlns = new AttrXMLNS();
            
        return xmlns;
    }

    public AttrXMLNS getXMLNS()
    {
        return xmlns;
    }

    public AttrUserID addUserID()
    { 
        if (null == userID)
            userID = new AttrUserID();

        return userID;
    }

    public AttrUserID getUserID()
    {
        return userID;
    }

    public AttrCred addCred()
    { 
        if (null == cred)
            cred = new AttrCred();

        return cred;
    }

    public AttrCred getCred()
    {
        return cred;
    }

    /**
     * Dispatches on the exact, case-sensitive attribute name. Setting the same name twice calls
     * setValue again on the same holder rather than creating a new one.
     */
    public void setAttribute(String name, String value)
        throws UDDIException
    {
        if (name.equals("generic"))
        {
            AttrGeneric att = addGeneric();
            att.setValue(value);
        }
        else
        if (name.equals("userID"))
        {
            AttrUserID att = addUserID();
            att.setValue(value);
        }
        else
        if (name.equals("cred"))
        {
            AttrCred att = addCred();
            att.setValue(value);
        }
        else
        if (name.equals("xmlns"))
        {
            AttrXMLNS att = addXMLNS();
            att.setValue(value);
        }
        else
        {
            // Any other name, for example "password", is rejected with the tag and the offending
            // name as message parameters.
            String parm[] = {getTag(), name};
            throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, parm);
        }
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        // Attributes are appended directly after the tag name in the fixed order that follows. The
        // first absent attribute throws, and no partial XML is returned.
        out.append("<").append(getTag());
        
        if (null != generic)
            out.append(generic.toXMLv1());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "generic"});

        if (null != xmlns)
            out.append(xmlns.toXMLv1());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "xmlns"});

        if (null != userID)
            out.append(userID.toXMLv1());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "userID"});
           
        
        if (null != cred)
            out.append(cred.toXMLv1());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "cred"});

        // there is nothing else here 
        out.append("/>");
        // The element is closed as empty, because the request carries no child elements.
        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        // Mirrors the v1 path but uses each attribute's v2 form, with the same order and the same
        // error for the first missing attribute.
        out.append("<").append(getTag());
        
        if (null != generic)
            out.append(generic.toXMLv2());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "generic"});

        if (null != xmlns)
            out.append(xmlns.toXMLv2());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "xmlns"});

        if (null != userID)
            out.append(userID.toXMLv2());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "userID"});
           
        
        if (null != cred)
            out.append(cred.toXMLv2());
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "cred"});

        // there is nothing else here 
        out.append("/>");
        return out.toString();
    }

    /**
     * Checks the same four attributes in the same order as serialization. For example, with
     * generic and xmlns set but userID absent, the error names userID, and cred is never examined.
     */
    public void validate()
        throws UDDIException
    {
        if (null != generic)
            generic.validate();
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "generic"});

        if (null != xmlns)
            xmlns.validate();
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "xmlns"});

        if (null != userID)
            userID.validate();
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "userID"});
           
        
        if (null != cred)
            cred.validate();
        else
            throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
                new String[] {getTag(), "cred"});

    }

    public String getTag()
    {
        return TAG;
    }
}
