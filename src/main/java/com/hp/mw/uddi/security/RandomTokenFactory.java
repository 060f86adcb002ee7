package com.hp.mw.uddi.security;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * This is the full-Random Token Generator in that it uses the SecureRandom
 * class to output Tokens. Tokens carry no fingerprint.
 *
 *
 */
public final class RandomTokenFactory {
    private final int MINIMAL_SEED_SIZE = 16; // Minimal shure seed size
    private final int TOKEN_SIZE;
    private SecureRandom m_secRand;
    private int m_noOfTokensSinceSeed;

    /**
     * Standard c'tor.
     */

    public RandomTokenFactory(byte[] seed, int randBytesPerToken) {
        if (seed.length < MINIMAL_SEED_SIZE) {
            throw new IllegalArgumentException(
                "seed must be at least " + MINIMAL_SEED_SIZE + " bytes long ");
        }

        if (randBytesPerToken <= 0) {
            throw new IllegalArgumentException("size of Token should be positive" );
        }

        TOKEN_SIZE = randBytesPerToken;
        m_secRand = new SecureRandom(seed);
        m_secRand.setSeed(SeedFactory.getInstance().getSeed());
    }
    
    /**
     * Convenience method.
     * Returns the token size in bytesused when the RandomTokenFactory object
     * was instantiated.
     * @return the token size in bytes
     */
    public int getTokenSizeInBytes() {
        return TOKEN_SIZE;
    }

    /**
     * Returns a new byte array containing a token.
     *
     * @return Byte array.
     */
    public byte[] nextByteArray() {
        byte[] randOutput = new byte[TOKEN_SIZE];
        nextToken(randOutput);

        return randOutput;
    }

    public String nextRawString() {
        return new String(nextByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     *Generates a new token placing it in a byte array at a specified offset.
     *
     * @param target -- Byte array to place the token in.
     * @param offset -- Position to start writting into array from.
     *
     * @return The number of bytes copied to the array.
     */
    public int nextByteArray(byte[] target, int offset) {
        int noOfBytesToCopy = Math.min(TOKEN_SIZE, target.length - offset);
        byte[] randOutput = nextByteArray();

        System.arraycopy(randOutput, 0, target, offset, noOfBytesToCopy);

        return noOfBytesToCopy;
    }

    /**
     * This method currently has no fingerprint capability.
     * @return char[] containing a Base64 encode token.
     */
    public char[] nextBase64() {
        return Base64.encode(nextByteArray());
    }

    /**
     * Sets a new random seed at any time during the use of generator.
     * 
     * @param seed
     * @see java.security.SecureRandom
     */
    public void setSeed(byte[] seed) {
        if (seed.length < MINIMAL_SEED_SIZE) {
            throw new IllegalArgumentException(
                    "seed must be at least " + MINIMAL_SEED_SIZE
                            + " bytes long ");
        }
        m_secRand.setSeed(seed);
        m_noOfTokensSinceSeed = 0;
    }

    /**
     * Reports how many tokens have been generated since the last
     * seed was reset.
     * @return the number of tokens since the last seed
     */
    public int getTokensSinceLastSeed() {
        return Math.abs(m_noOfTokensSinceSeed);
    }

    /**
     * Outputs a random sequence of bytes.
     *
     * @param randOutput -- Byte array to output the data into.
     */
    private void nextToken(byte[] randOutput) {
        m_secRand.nextBytes(randOutput);
        m_noOfTokensSinceSeed++;
    }
}
