package com.prisalia.crypto;

import java.security.MessageDigest;

/**
 * Message digests as lowercase hex text.
 */
public class DigestUtil {
    /** Algorithms by the index that {@link #hash(Object, int)} takes. */
    static final String[] ALGORITHMS = {"MD2", "MD5", "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512"};

    /**
     * Digest of the UTF-8 text of {@code data} (or of the bytes when given a byte array), with the
     * algorithm at {@code algorithm} in {@link #ALGORITHMS}: 1 is MD5, 4 is SHA-256.
     */
    public static String hash(Object data, int algorithm) throws Exception {
        byte[] bytes = data instanceof byte[] ? (byte[]) data : String.valueOf(data).getBytes("UTF-8");
        byte[] digest = MessageDigest.getInstance(ALGORITHMS[algorithm]).digest(bytes);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
