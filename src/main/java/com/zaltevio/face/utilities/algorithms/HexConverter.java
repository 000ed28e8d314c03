/*
 * Turns hex text into bytes, two characters for each byte.
 */
package com.zaltevio.face.utilities.algorithms;

/**
 * Hex text to bytes ("0a1B" gives {0x0a, 0x1b}).
 */
public class HexConverter {

    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Byte i comes from characters 2i and 2i+1, so "ff" parses to 255 and casts to -1; a
            // non-hex pair throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
