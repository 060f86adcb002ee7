package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.request.common.UDDIRequest;

/**
 * The do_ping replication request.
 */
public class DoPing
    extends UDDIRequest {

    /**
     * Adds only the element name; everything else is inherited from UDDIRequest.
     */
    public static final String TAG = "do_ping";

    /**
     * Get XML tag of this UDDIElement.
     *
     * @return String this UDDIElement tag
     */
    public String getTag() {
        return TAG;
    }
}
