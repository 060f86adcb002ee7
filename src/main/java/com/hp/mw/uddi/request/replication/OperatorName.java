package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Simple element holding a single string value. Each new value replaces the previous one.
 */
public class OperatorName extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="operatorName";
    
    /*
     * Element value.
     */
    private String value=null; 

    /**
     * Set the element value.
     */
    public void setValue(String value) throws UDDIException
    {
        // A format override in a subclass makes setValue and validate reject the same values. Here
        // every value is accepted, including null.
        validateValueFormat(value); // simple element; validate before storing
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
        // Text replaces the value rather than appending to it. If text arrives in several pieces,
        // only the last piece is kept.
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
        // A null value fails here even though setValue accepts null.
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
        // Returns null when no value has been set.
        return(getValue());
    }
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        return(TAG);
    }

}
