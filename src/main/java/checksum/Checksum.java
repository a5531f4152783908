package checksum;

import java.security.NoSuchAlgorithmException;

import org.tukaani.xz.UnsupportedOptionsException;

/**
 * Validates Check fields when decompressing .xz files.
 */
public abstract class Checksum {
    /**
     * Check length in bytes, set by each subclass: 0, 4, 8 or 32.
     */
    public int digestSize;
    public String algorithmName;

    /**
     * Gets a new Checksum object.
     *
     * @param   checkType   the Check ID
     *
     * @return              a new Checksum object
     *
     * @throws  UnsupportedOptionsException
     *                      The requested Check is not available.
     */
    public static Checksum forId(int checkType)
            throws UnsupportedOptionsException {
        // IDs 0, 1, 4 and 10 map to None, CRC32, CRC64 and SHA-256. Any other ID falls out of the
        // switch to the exception, and so does 10 when SHA-256 is unavailable.
        switch (checkType) {
            case 0:
                return new NoneChecksum();
            case 1:
                return new Crc32Checksum();
            case 4:
                return new Crc64Checksum();
            case 10:
                try {
                    return new Sha256Checksum();
                } catch (NoSuchAlgorithmException e) {
                    // ignore
                }
        }

        throw new UnsupportedOptionsException(
                "Unsupported Check ID " + checkType);
    }

    /**
     * Updates the Check with the given input.
     *
     * @param       offset  start offset of the input
     * @param       length  length of the input
     * @param       data    input buffer
     */
    public abstract void update(int offset, int length, byte[] data);

    /**
     * Finishes the calculation of the Check.
     *
     * @return              the Check as a byte array.
     *
     * @note                This method also resets the check for
     *                      a new calculation.
     */
    public abstract byte[] finish();
}
