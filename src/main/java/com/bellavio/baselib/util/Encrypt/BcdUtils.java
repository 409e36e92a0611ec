package com.bellavio.baselib.util.Encrypt;

/**
 * Packed BCD: two decimal digits a byte, the first in the high half.
 */
public class BcdUtils {

    /** The digits packed two a byte; an odd count is ended with a 0. */
    public static byte[] encodeBCD(String digits) {
        if (digits.length() % 2 != 0) {
            digits = digits + "0";
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            out[i] = (byte) ((high << 4) | (low & 0x0f));
        }
        return out;
    }

    public static String decodeBCD(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
            sb.append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }
}
