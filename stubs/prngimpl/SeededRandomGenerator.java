/*
 * Stand-in for the brand's seeded pseudo-random generator library, which no registry serves and
 * whose algorithm nothing in the project describes. This one is deterministic over SHA-256: the same
 * seeds always give the same bytes, so colours follow the ticket's seed and the time as the SDK
 * expects, but they are not the colours that the brand's own generator gives.
 */
package prngimpl;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import prng.Prng;

public class SeededRandomGenerator implements Prng {

    private final ByteArrayOutputStream seed = new ByteArrayOutputStream();

    @Override
    public void init(final Object parameters) {
        seed.reset();
    }

    @Override
    public void addSeed(final byte[] bytes) {
        seed.write(bytes, 0, bytes.length);
    }

    @Override
    public void generate(final int length, final byte[] output) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            int written = 0;
            for (int block = 0; written < length; block++) {
                digest.update(seed.toByteArray());
                digest.update((byte) block);
                final byte[] hash = digest.digest();
                final int count = Math.min(hash.length, length - written);
                System.arraycopy(hash, 0, output, written, count);
                written += count;
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
