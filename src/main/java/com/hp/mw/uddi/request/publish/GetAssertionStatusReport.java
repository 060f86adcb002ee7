/*
 * Builds a get_assertionStatusReport request, which exists only in UDDI v2, with an optional
 * single completionStatus child. The child is created on demand, either by the caller or by
 * addElement during parsing. The v2 serializer and validate include it only when it is present.
 * Any v1 serialization or v1 validation is rejected with a feature-not-supported error.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.CompletionStatus;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a get_assertionStatusReport request message
 */

public class GetAssertionStatusReport extends UDDISecuredRequest 
{
    //TAGS
    public static final String TAG = "get_assertionStatusReport";

    /**
     * Optional. When it is null, the request is written and validated without a status filter.
     */
    private CompletionStatus    completionStatus = null;


    /**
     * Repeated calls return the same instance, so a second completionStatus child while parsing
     * reuses the first object instead of adding another one.
     */
    public CompletionStatus addCompletionStatus()
    { 
        if (null == completionStatus)
            completionStatus = new CompletionStatus();

        return completionStatus;
    }

    public CompletionStatus getCompletionStatus()
    {
        return completionStatus;
    }

    public UDDIElement addElement(String namespace, String name) 
        throws UDDIException
    {
        if (name.equals("completionStatus") )
            return addCompletionStatus();
        
        return super.addElement(namespace, name);
    }

    /**
     * Fails for every input, because this message has no v1 form.
     */
    public String toXMLv1()
        throws UDDIException
    {
        /* This is for UDDI v2.0 only API */
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
            new String[] {TAG, TAG});
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        out.append("<").append(getTag()).append(super.toXMLv2());
    
        // A missing status is skipped here, so v2 output can consist of the inherited part alone.
        if (null != completionStatus)
            out.append(completionStatus.toXMLv2());

        out.append("</").append(getTag()).append(">");
        return out.toString();
    }

    public void validate()
        throws UDDIException
    {
        // This version check runs before the inherited validation, so a v1 request fails with this
        // error whatever else it contains.
        if (this.isV1()) // get_assertionStatusReport not supported in UDDI v1. 
        {
           throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
               new String[] {TAG, TAG});
        }

        super.validate();
         
        if (null != completionStatus)
            completionStatus.validate();
    }

    public String getTag()
    {    
        return TAG;
    }
}
