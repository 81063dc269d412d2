/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using one table for
 * each direction built when the class loads.
 */
package com.lormevo.util;

public class Base64 {
    private static char [] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Maps each character code 0 to 255 to its 6-bit value, or -1 for characters outside the
     * alphabet, including '='.
     */
    private static byte [] codes = new byte[256];
    static {
        for (int i=0; i<256; i++) codes[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++) codes[i] = (byte)(i-'A');
        for (int i = 'a'; i <= 'z'; i++) codes[i] = (byte)(26 + i - 'a');
        for (int i = '0'; i <= '9'; i++) codes[i] = (byte)(52 + i - '0');
        codes['+'] = 62;
        codes['/'] = 63;

    }

    public static String encode( byte[] data ) {
        // Every 3 input bytes, or a partial last group, takes 4 characters; 5 bytes give
        // ((5+2)/3)*4 = 8.
        char[] out = new char[((data.length + 2) / 3) * 4];
        for (int i=0, index=0; i<data.length; i+=3, index+=4) {
            boolean quad = false;
            boolean trip = false;

            int val = (0xFF & (int) data[i]);
            val <<= 8;
            if ((i+1) < data.length) {
                val |= (0xFF & (int) data[i+1]);
                trip = true;
            }
            val <<= 8;
            if ((i+2) < data.length) {
                val |= (0xFF & (int) data[i+2]);
                quad = true;
            }
            // Index 64 is '=': a group of 2 bytes has quad false and ends in one '=', and a group
            // of 1 byte has trip false too and ends in two.
            out[index+3] = alphabet[(quad ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index+2] = alphabet[(trip ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index+1] = alphabet[val & 0x3F];
            val >>= 6;
            out[index] = alphabet[val & 0x3F];
        }
        return new String(out);
    }

    public static byte[] decode( String data ) {

        char[] dataX = data.toCharArray();

        // Length estimate: 4 characters ending "==" give 3 - 1 - 1 = 1 byte.
        int len = ((dataX.length + 3) / 4) * 3;
        if (dataX.length > 0 && dataX[dataX.length-1] == '=') --len;
        if (dataX.length > 1 && dataX[dataX.length-2] == '=') --len;

        byte[] out = new byte[len];

        int shift = 0;
        int accum = 0;
        int index = 0;

        for( int ix=0; ix<dataX.length; ix++ ) {
            int value = codes[ dataX[ix] & 0xFF ];

            if ( value >= 0 ) {
                accum <<= 6;
                shift += 6;
                accum |= value;
                if ( shift >= 8 ) {
                    shift -= 8;
                    out[ index++ ] = (byte)((accum >> shift) & 0xff);
                }
            }
        }

        // Characters with code -1 are skipped but still counted in the estimate, so such input
        // ends in this Error.
        if (index != out.length) {
            throw new Error("miscalculated data length!");

        }

        return out;
    }


}
