package com.hp.mw.uddi.request.replication;

/**
 * The vector of highwatermarks of changes available.
 */
public class ChangesAvailable
    extends HighWaterMarkVector {

    /**
     * Only the element name differs from HighWaterMarkVector.
     */
    public static final String TAG = "changesAvailable";

    /**
     * Get XML tag of this UDDIElement.
     *
     * @return String this UDDIElement tag
     */
    public String getTag() {
        return TAG;
    }
}
