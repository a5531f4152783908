/*
 * Computes the 8-byte CRC64 Check of .xz data with four lookup tables, taking four input bytes per
 * step in update and writing the inverted CRC low byte first in finish.
 */
package checksum;

/**
 * CRC64 for Check fields of .xz files.
 */
public final class Crc64Checksum extends Checksum {
    public static final long[][] TABLES = new long[4][256];

    static {
        for (int s = 0; s < 4; ++s) {
            for (int b = 0; b < 256; ++b) {
                // TABLES[s][b] applies eight more shift steps to TABLES[s-1][b], which gives the
                // effect of byte b followed by s zero bytes.
                long r = s == 0 ? b : TABLES[s-1][b];

                for (int i = 0; i < 8; ++i) {
                    if ((r & 1) == 1)
                        r = (r >>> 1) ^ 0xC96C5795D7870F42L;
                    else
                        r >>>= 1;
                }

                TABLES[s][b] = r;
            }
        }
    }

    /**
     * Starts as all ones, so empty input finishes as eight zero bytes.
     */
    public long crc = -1;

    public Crc64Checksum() {
        digestSize = 8;
        algorithmName = "CRC64";
    }

    @Override
    public void update(int off, int len, byte[] buf) {
        int end = off + len;

        while (off + 4 <= end) {
            int tmp = (int)crc;

            // Each byte is XORed with the matching low byte of crc and looked up in the table for
            // how many bytes follow it in the group. For len 6 this loop runs once and the tail
            // loop runs twice.
            crc = TABLES[3][(tmp & 0xFF) ^ (buf[off] & 0xFF)]
                ^ TABLES[2][((tmp >>> 8) & 0xFF) ^ (buf[off + 1] & 0xFF)]
                ^ TABLES[1][((tmp >>> 16) & 0xFF) ^ (buf[off + 2] & 0xFF)]
                ^ TABLES[0][((tmp >>> 24) & 0xFF) ^ (buf[off + 3] & 0xFF)]
                ^ (crc >>> 32);

            off += 4;
        }

        while (off < end)
            crc = TABLES[0][((int)crc ^ buf[off++]) & 0xFF] ^ (crc >>> 8);
    }

    @Override
    public byte[] finish() {
        byte[] buf = new byte[8];
        long value = ~crc;

        buf[0] = (byte)value;
        buf[1] = (byte)(value >>> 8);
        buf[2] = (byte)(value >>> 16);
        buf[3] = (byte)(value >>> 24);
        buf[4] = (byte)(value >>> 32);
        buf[5] = (byte)(value >>> 40);
        buf[6] = (byte)(value >>> 48);
        buf[7] = (byte)(value >>> 56);

        crc = -1;

        return buf;
    }
}
