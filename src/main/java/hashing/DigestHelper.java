package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Feeds values into a digest in a fixed byte form, so equal values give equal cache keys.
 */
public final class DigestHelper {

    private DigestHelper() {
    }

    public static void updateString(MessageDigest messageDigest, String value) {
        messageDigest.update(value.getBytes(StandardCharsets.UTF_8));
    }

    /** Big-endian, four bytes. */
    public static void updateInt(MessageDigest messageDigest, int value) {
        messageDigest.update(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
