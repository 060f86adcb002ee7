package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Every node is assigned a status by its custodian (caretaker). It does not have any statutory meaning.
 */
 
public class OperatorStatus extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="operatorStatus";
    
    /**
     * Enumeration/restriction values.
     */
    private String [] restriction={"new","normal","resigned"};       
        
    /*
     * Element value.
     */
    private String value=null; 

    /**
     * Set the element value.
     */
    public void setValue(String value) throws UDDIException
    {
        // Called on every set, so an invalid status never gets stored. Null is rejected too,
        // because no restriction value equals null.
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
        // Text replaces the value. Each piece must itself be a complete allowed status.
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
        // Missing values get EX_MISSING_VALUE, while wrong values get the status-type error.
        if (null!=value)
            validateValueFormat(value);
        else
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] {getTag()});
    }
    
    /**
     * Validate the value (must be one of the restriction values).
     */
    public void validateValueFormat(String value) throws UDDIException
    {
        // The match is exact and case-sensitive. "normal" passes, but "Normal" or " normal" fails.
        boolean result=false;
        
        for (int i=0;i<restriction.length;i++)
        {
            if (restriction[i].equals(value))
            {
                result=true;
                break;
            }
        }

        if (false==result)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR_STATUS_TYPE, new String [] {getTag(), value});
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
        return(TAG);
    }
}
