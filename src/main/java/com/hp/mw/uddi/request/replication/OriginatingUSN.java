package com.hp.mw.uddi.request.replication;

/**
 * An unsigned integer number that is the USN value assigned to the update.
 */
public class OriginatingUSN extends USN 
{
    /*
     * TAG
     */
    public static final String TAG="originatingUSN";      
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // Only the tag differs from USN.
        return(TAG);
    }
}
