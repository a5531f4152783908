/*
 * Computes the 4-byte CRC32 Check of .xz data with java.util.zip.CRC32, and in finish hands the
 * final value and a new 4-byte buffer to l_2.v.
 */
package checksum;

import androidx.compose.ui.node.l_2;

import java.util.zip.CRC32;

/**
 * CRC32 for Check fields of .xz files.
 */
public final class Crc32Checksum extends Checksum {
    public final CRC32 crc32 = new CRC32();

    public Crc32Checksum() {
        digestSize = 4;
        algorithmName = "CRC32";
    }

    @Override
    public void update(int off, int len, byte[] buf) {
        crc32.update(buf, off, len);
    }

    @Override
    public byte[] finish() {
        byte[] buf = new byte[4];
        int value = (int)(crc32.getValue());
        l_2.v(0, value, buf);
        // The reset comes after the value is read, so the next update starts a new Check.
        crc32.reset();
        return buf;
    }
}
