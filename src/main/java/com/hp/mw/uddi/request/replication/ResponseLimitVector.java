package com.hp.mw.uddi.request.replication;

/**
 * This value represents a maximum limit size for a SetOfUpdates message. The value consists of a 
 * set of operator nodes and USN values, in which no more than the specified list of updates is 
 * expected, and in which the vector of update elements should be in the form of a node vector (as 
 * above). This can be used in a pull-paradigm change tracking scenario to limit the size of 
 * responses (for network and/or persistence optimizations) and to selectively pick portions of the 
 * update stream.
 */
public class ResponseLimitVector extends HighWaterMarkVector
{
    /*
     * TAG
     */
    public static final String TAG="responseLimitVector";      
    
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        // Content and validation come from HighWaterMarkVector. Only the emitted tag name differs.
        return(TAG);
    }
}
