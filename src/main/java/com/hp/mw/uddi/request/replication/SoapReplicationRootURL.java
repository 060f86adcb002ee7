package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class SoapReplicationRootURL extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="soapReplicationURL";
    
    /*
     * Element value.
     */
    private String value=null; 

    /**
     * Set the element value.
     */
    public void setValue(String value) throws UDDIException
    {
        // The format check is empty, so any value is stored, including null.
        validateValueFormat(value);
        this.value=value;
    }

    /**
     * Get the element value.  
     */
    public String getValue()
    {
        return(value);
    }
    
    /**
     * Add text node that will be the value of this element.
     */
    public void addText(String value) throws UDDIException
    {
        // Text replaces the value rather than accumulating, so only the last text piece is kept.
        setValue(value);
    }
    
    /**
     * Emit v2 format.
     */ 
    public String toXMLv2() throws UDDIException
    {
        StringBuffer s=new StringBuffer();
        
        s.append("<").append(getTag());       
        s.append(">");
        
        if (null!=value)
            s.append(value.toString());
                  
        s.append("</").append(getTag()).append(">");
        return(s.toString());
    }        
    
    /**
     * Validate the element.  There are no attributes to validate.  All that 
     * needs to be validated is if a value has been set and that the value is 
     * valid.
     */
    public void validate() throws UDDIException
    {
        // Only a missing value fails. Any set string passes the empty format check.
        if (null!=value)
            validateValueFormat(value);
        else
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] {getTag()});
    }
    
    /**
     * Validate the value.
     */
    public void validateValueFormat(String value) throws UDDIException
    {
    }

    /**
     * Return the value of this element.
     */
    public String toString()
    {
        return(getValue());
    }
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // The tag is "soapReplicationURL", and Operator matches incoming tags against this
        // constant.
        return(TAG);
    }
}
