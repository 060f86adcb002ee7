package com.hp.mw.uddi.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Top-level UUID class. This object represents the 128-bit UUID data type for the UDDI CDS
 *
 */
public class UUID {

    /**
    * The UUID type name.
    */
    public static final String UUID = "UUID";

    /**
     * Format type: DCE string form.
     */
    public static final int DCE      = 0;

    /**
     * Format type: MIME string form.
     */
    public static final int MIME    = 1;

    /**
     * Constructor
     */
    UUID (byte[] id){
        // The array is kept, not copied, and getDefinition hands out the same array, so changes to
        // it change this UUID.
        id_def = id;
    }

    /**
     * Returns a string representation of this UUID object.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(20);

        // The groups cover bytes 0-3, 4-5, 6-7, 8-9 and 10-15, which is all 16 bytes in DCE
        // hyphenated order.
        buf.append(PrintUtils.printHex(id_def, 0, 3));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 4, 5));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 6, 7));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 8, 9));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 10,15));

        return buf.toString();
    }

    /**
     * Returns a MIME-style string representation of this UUID object,
     * qualified with the local host name.
     */
    public String toMimeString() {

        // The host name is cached in UUIDGen's shared field. If the lookup fails, the field stays
        // null, the lookup is tried again on the next call, and "localhost" is appended.
        if (UUIDGen.hostname == null) {
            try {
                UUIDGen.hostname = InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException ex) {
            }
        }
        StringBuffer buf = new StringBuffer(20);

        buf.append(PrintUtils.printHex(id_def, 0, 3));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 4, 5));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 6, 7));
        buf.append("-");
        buf.append(PrintUtils.printHex(id_def, 8, 9));
        // The MIME form drops node bytes 10-15 and puts the host name after '@' in their place.
        buf.append("@");
        buf.append(UUIDGen.hostname != null ? UUIDGen.hostname : "localhost");

        return buf.toString();
    }

    /**
     * Returns a string representation of this UUID object.
     */
    public String toString(int type_def) {
        switch(type_def) {
            case DCE:
                return toString();
            case MIME:
                return toMimeString();
            // Unknown type codes fall back to the DCE form.
            default:
                return toString();
            }
    }

    /**
     * Compares this UUID identity with another UUID.
     */
    public boolean equals(UUID anId) {
        // Exactly 16 bytes are compared, so both definitions need at least that many. This
        // overloads rather than overrides equals(Object), so collections compare by identity only.
        byte[] temp = anId.getDefinition();
        for (int i=0; i<16; i++)
            if (id_def[i] != temp[i]) {
                return false;
            }
        return true;
    }

    /**
     * Returns the UUID definition.
     *
     * @return The definition bytes.
     */
    public byte[] getDefinition() {
        return id_def;
    }

    /**
     * Contains unique identifier data.
     */
    private byte[]  id_def = null;
}
