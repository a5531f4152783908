package checksum;

/**
 * No validation for Check fields of .xz files.
 */
public final class NoneChecksum extends Checksum {
    public NoneChecksum() {
        digestSize = 0;
        algorithmName = "None";
    }

    /**
     * Input is ignored, and finish always returns an empty array, matching digestSize 0.
     */
    @Override
    public void update(int off, int len, byte[] buf) {
    }

    @Override
    public byte[] finish() {
        return new byte[0];
    }
}
