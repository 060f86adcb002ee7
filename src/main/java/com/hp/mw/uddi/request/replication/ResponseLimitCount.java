package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * This value represents a maximum limit size for a SetOfUpdates message. The 
 * number indicated (positive integer) refers to the maximum number of elements that 
 * can be contained within a SetOfUpdates message, so that clients performing a 
 * pull-oriented change tracking may control the size of the message (and conserve 
 * bandwidth and storage).
 */
 
public class ResponseLimitCount extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="responseLimitCount";
        
    /*
     * Element value.
     */
    private String value=null; 

    /**
     * Set the element value.
     */
    public void setValue(String value) throws UDDIException
    {
        // Every value is accepted here, including null and non-numeric text. Tightening
        // validateValueFormat would affect both setting and validation.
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
        // Each text callback replaces the value, so text split into several pieces keeps only the
        // last piece.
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
        
        // A null value renders as an empty element, e.g.
        // <responseLimitCount></responseLimitCount>.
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
        // Only a null value fails, because the format check accepts anything.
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
