package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Within the source node, the operator name is unambiguous. This is the name that is used as the
 * context (or scoping) mechanism for entityKey and bindingKey values that are found at the
 * local source node.
 */
public class OperatorNodeID extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="operatorNodeID";      
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // RequestingNode overrides this, so toXMLv2 and validate use the subclass tag.
        return(TAG);
    }
    
    /**
     * Emit v2 format.
     */ 
    public String toXMLv2() throws UDDIException
    {
        StringBuffer s=new StringBuffer();
        
        s.append("<").append(getTag());       
        s.append(">");
        // A null value renders as an empty element, e.g. <operatorNodeID></operatorNodeID>.
        s.append((null==getValue())?"":getValue().toString());                  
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
        // The superclass check runs before the length checks.
        super.validate();
        // At most 36 characters. A 36-character value passes and a 37-character value is rejected.
        if (36<getValue().length())
            throw(new UDDIException(UDDIError.EX_VALUE_TOO_LONG,new String [] {getTag(),getValue(),String.valueOf(36)}));
        else if (getValue().length()<0)
            throw(new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,new String [] {getTag(),getValue(),String.valueOf(0)}));
    }           
}
