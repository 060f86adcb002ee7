/*
 * Node-ID element emitted under the requestingNode tag, inheriting its XML output and 36-character
 * length check.
 */
package com.hp.mw.uddi.request.replication;

public class RequestingNode extends OperatorNodeID
{
    /*
     * TAG
     */
    public static final String TAG="requestingNode";      
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        return(TAG);
    }
}
