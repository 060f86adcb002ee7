package com.hp.mw.uddi.security;

/**
 * Base64 encoding with the standard alphabet (A-Z a-z 0-9 + /), '=' padding
 * and no line breaks. The result is used as an authentication token.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * @param data -- the bytes to encode
     * @return the encoded characters
     */
    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }
}
