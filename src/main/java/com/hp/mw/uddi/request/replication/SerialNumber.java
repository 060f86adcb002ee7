package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Serial number is a positive integer used to distinguish between different replication configurations.
 */
 
public class SerialNumber extends UDDIElement
{
    /*
     * TAG
     */
    public static final String TAG="serialNumber";
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // All value handling is inherited from UDDIElement. Only the tag is defined here.
        return(TAG);
    }
}
