package com.belsavik.talrovo.sdk.helpers;

public class Hex {

    public static Encoder getEncoder() {
        return new Encoder();
    }

    public static Decoder getDecoder() {
        return new Decoder();
    }

    public static class Encoder {

        /**
         * Each byte becomes exactly two lowercase hex characters, so output length is twice the
         * input length. An empty array gives "".
         */
        public String encode(byte[] data) {
            final int len = data.length;

            // 2 characters per byte
            final StringBuilder stringBuilder = new StringBuilder(len * 2);

            for (final byte b : data) {
                // Create hex string from byte by adding 256 (0x100) and removing the starting char
                // "1" (0x01)
                stringBuilder.append(Integer.toHexString((b & 0xFF) + 0x100).substring(1));
            }

            return stringBuilder.toString();
        }
    }

    public static class Decoder {
    }
}
