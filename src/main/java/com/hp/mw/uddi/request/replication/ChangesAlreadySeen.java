package com.hp.mw.uddi.request.replication;

/**
 * The vector of highwatermarks of changes already seen.
 */
public class ChangesAlreadySeen
    extends HighWaterMarkVector {

    /**
     * Only the element name differs from HighWaterMarkVector.
     */
    public static final String TAG = "changesAlreadySeen";

    /**
     * Get XML tag of this UDDIElement.
     *
     * @return String this UDDIElement tag
     */
    public String getTag() {
        return TAG;
    }
}
