/*
 * Writes a discard_authToken request for UDDI v1 or v2. Its content is only what the inherited
 * secured request produces, and no checks are added beyond the inherited ones.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a discard_authToken request message
 */
public class DiscardAuthToken extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "discard_authToken";
        
    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // Nothing is placed between the inherited output and the end tag, so the element's content
        // and the end of its start tag both come from the parent class.
        out.append("<").append(getTag()).append(super.toXMLv1());
           
        // there is nothing else here
        
        out.append("</").append(getTag()).append(">");
        
        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        out.append("<").append(getTag()).append(super.toXMLv2());
           
        // there is nothing else here
        
        out.append("</").append(getTag()).append(">");
        
        return out.toString();
    }


    public String getTag()
    {    
        return TAG;
    }

}
