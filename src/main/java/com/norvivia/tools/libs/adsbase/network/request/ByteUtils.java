/*
 * Two byte-array helpers: one encodes a short, the other joins arrays end to end.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import java.io.ByteArrayOutputStream;

class ByteUtils {
    /** Two bytes, big-endian. */
    static byte[] toBytes(short value) {
        // For 0x1234 this gives {0x12, 0x34}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * Parts are copied in argument order, and every part must be non-null.
     */
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++) {
            out.write(parts[i], 0, parts[i].length);
        }
        return out.toByteArray();
    }
}
