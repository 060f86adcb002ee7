package com.hp.mw.uddi.security;

import java.io.OutputStream;

/**
 * A shared output stream that discards every byte written to it. It never
 * throws and stays usable after close.
 */
public final class NullOutputStream extends OutputStream {
    private static final NullOutputStream INSTANCE = new NullOutputStream();

    private NullOutputStream() {
    }

    public static NullOutputStream getInstance() {
        return INSTANCE;
    }

    public void write(int b) {
    }

    public void write(byte[] b, int off, int len) {
    }
}
