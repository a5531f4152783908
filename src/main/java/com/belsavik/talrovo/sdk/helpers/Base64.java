package com.belsavik.talrovo.sdk.helpers;

/**
 * Standard Base64 (with padding) for keys and random secrets.
 */
public class Base64 {

    public static class Encoder {

        public String encodeToString(final byte[] bytes) {
            return java.util.Base64.getEncoder().encodeToString(bytes);
        }
    }

    public static class Decoder {

        public byte[] decode(final String text) {
            return java.util.Base64.getDecoder().decode(text);
        }
    }
}
