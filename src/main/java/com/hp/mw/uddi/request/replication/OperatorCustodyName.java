package com.hp.mw.uddi.request.replication;

/**
 * This is the name under which the certSubjectName or certIssuerName fields
 * are maintained long term. This might be different from the operator name contained
 * in any bindingKey or entityKey in that this name is guaranteed to identify the
 * custodial owner of these fields even when the contents of the actual UBR has
 * an operator name that refers to an entity within a federation of entities
 */
public class OperatorCustodyName extends OperatorName 
{
    /*
     * TAG
     */
    public static final String TAG="operatorCustodyName";      
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // Only the tag differs from OperatorName. Value handling and validation are inherited
        // unchanged.
        return(TAG);
    }
}
