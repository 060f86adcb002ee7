package com.hp.mw.uddi.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.sql.Timestamp;

/**
 * A singleton factory that instantiates UUIDs.
 *
 */
public class UUIDGen {

    /**
     * Constructor
     */
    private UUIDGen() {

        // Build the node address from the host IP address.
        try {
            InetAddress host = InetAddress.getLocalHost();
            UUIDGen.hostname = host.getHostName();
            byte[] ip_addr = host.getAddress();

            // The node is six bytes: two fixed bytes followed by the first four bytes of the local
            // address.
            ieee802addr = new byte[6];
            ieee802addr[0] = (byte)0004;
            ieee802addr[1] = (byte)0xEA;
            for (int i=0; i<4; i++) {
                ieee802addr[2+i] = ip_addr[i];
            }
        }
        catch (UnknownHostException uhe) {
            // No local address; use a random node instead.
            ieee802addr = new byte[6];
            new SecureRandom().nextBytes(ieee802addr);
        }

        // Generate clock sequence
        byte[] seed = Long.toString(System.currentTimeMillis()).getBytes();
        // Seeded from the current time as decimal text. pack uses only the low 14 bits of
        // clock_seq.
        SecureRandom rand = new SecureRandom(seed);
        clock_seq = rand.nextInt();
    }

    /**
     * Returns a singleton UUID facility object.
     *
     * @return The factory object.
     */
    public static synchronized UUIDGen getInstance() {

        // Created lazily under the class lock, so the constructor runs once.
        if (instance == null) {
            instance = new UUIDGen();
        }

        return instance;
    }

    /**
     * Gets a new unique identifier based on the current time. The clock sequence is incremented
     * only if the new time value is before the previously generated time. The returned UUID can
     * be safely used as a pre-defined reference during the creation of other unique identifiers.
     *
     * @return The new identifier.
     */
    public synchronized UUID newId() {
        long curr_time = System.currentTimeMillis();
        Timestamp curr_ts = new Timestamp(curr_time);

        // The clock sequence moves only when the clock has gone backwards since the last id. It
        // wraps within 14 bits, so 0x3FFF becomes 0.
        if (last_ts != null && curr_ts.before(last_ts)) {
            clock_seq = (clock_seq+1) & 0x3FFF;
        }
        else if (last_ts != null && curr_time <= last_time) {
            // Same millisecond, or nextId has already moved past the clock.
            curr_time = last_time + 1;
        }
        last_time = curr_time;
        last_ts = curr_ts;

        return pack(last_time);
    }

    /**
     * Gets the next unique identifier. UUID generation is not dependent on a change in the time.
     * However, in an effort to guarantee uniqueness of the returned UUID, the time is increased
     * (arbitrarily) for each call. The returned UUID can be safely used as a pre-defined reference
     * during the creation of other unique identifiers.
     *
     * @return The next identifier.
     */
    public synchronized UUID nextId() {

        // The first id must come from the clock so that last_time has a real starting value.
        if(last_ts == null) {
            return newId();
        }

        // Later ids add one to last_time without reading the clock, so four calls give four values
        // that differ by 1.
        last_time += 1;
        return pack(last_time);
    }

    /**
     * Packs the internal representation of the current UUID.
     *
     * @return The packed identifier.
     */
    private UUID pack(long curr) {
        byte[] id = new byte[16];

        // time_low:
        int time_low = (int)(curr & 0x0FFFFFFFF);
        // The low 32 bits of the time go big-endian into bytes 0-3; a low word of 0x12345678 gives
        // 12 34 56 78.
        id[3] = (byte)(time_low & 0xFF);
        id[2] = (byte)((time_low >> 8) & 0xFF);
        id[1] = (byte)((time_low >> 16) & 0xFF);
        id[0] = (byte)((time_low >> 24) & 0xFF);

        // time_mid:
        int time_high = (int)((curr >> 32) & 0x0FFFFFFFF);
        // Bytes 4-5 take the low 16 bits of the upper word and byte 7 the next 8. Byte 6 takes the
        // top 8 with 0x10 or'ed in as the version.
        id[5] = (byte)(time_high & 0xFF);
        id[4] = (byte)((time_high >> 8) & 0xFF);

        // time_hi_and_version:
        id[7] = (byte)((time_high >> 16) & 0xFF);
        id[6] = (byte)(((time_high >> 24) & 0xFF) | (byte)0x10);

        // clock_seq:
        id[9] = (byte)(clock_seq & 0xFF);
        // Bits 8-13 of clock_seq are combined with DCE_VARIANT; clock_seq 0x1234 gives byte 8 =
        // 0x92 and byte 9 = 0x34.
        id[8] = (byte)(((clock_seq >> 8) & 0x3F) | (byte)DCE_VARIANT);

        // node:
        for (int i=ieee802addr.length - 1; i>=0; i--) {
            id[10+i] = ieee802addr[i];
        }

        return (new UUID(id));
    }

    /**
     * Generator state.
     */
    private static byte[]     ieee802addr = null;
    private static int        clock_seq = 0;
    private static Timestamp  stored_ts = null;
    private static Timestamp  last_ts = null;
    private static long       last_time = 0;
    private static UUIDGen     instance = null;
    /**
     * Shared with UUID.toMimeString, which fills it if it is still null.
     */
    public static String     hostname = null;

    /**
     * Constants.
     */
    private static final int DCE_VARIANT = 0x80;
    /**
     * Size of every packed definition.
     */
    public static final int LENGTH = 16;

    /**
     * Unit testing.
     */
    public static void main(String[] args) {
        UUIDGen gen = getInstance();

        System.out.println(gen.nextId());
        System.out.println(gen.nextId());
        System.out.println(gen.nextId());
        System.out.println(gen.nextId());
    }
}
