/*
 * Computes the 32-byte SHA-256 Check with a MessageDigest. The constructor throws
 * NoSuchAlgorithmException when the platform lacks SHA-256, and Checksum.forId turns that into an
 * unsupported Check.
 */
package checksum;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 for Check fields of .xz files.
 */
public final class Sha256Checksum extends Checksum {
    public final MessageDigest digest;

    public Sha256Checksum() throws NoSuchAlgorithmException {
        digestSize = 32;
        algorithmName = "SHA-256";
        digest = MessageDigest.getInstance("SHA-256");
    }

    @Override
    public void update(int off, int len, byte[] buf) {
        digest.update(buf, off, len);
    }

    @Override
    public byte[] finish() {
        byte[] buf = digest.digest();
        // Leaves the digest ready for a new Check.
        digest.reset();
        return buf;
    }
}
