package app.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

/**
 * Utility class to locate the central directory of a zip file through its end record.
 */
public final class ZipEndRecordReader {

    /**
     * Scans backwards from the end of the file for the end record and returns the central
     * directory size and offset stored in it; throws ZipException if no end record is found.
     */
    public static CentralDirectoryInfo readEndOfCentralDirectory(RandomAccessFile raf) throws IOException, ZipException {
        // Zip stores fields little-endian while RandomAccessFile reads big-endian, so the
        // signature is byte-swapped once here to compare against raw readInt values.
        long signature_package = Integer.reverseBytes(101010256);
        int EndLength = 22;
        // The end record is 22 bytes and may be followed by a comment of up to 65535 bytes, so the
        // search never goes further back than this.
        int EndMaxLength = EndLength + 65536;

        // Look for END signature going backwards from end of file
        long len = raf.length();
        // Starts at the last position where a full 22-byte end record still fits.
        long off = len - EndLength;
        if (off < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        // Clamped at 0 so files shorter than the maximum search window are scanned down to their
        // first byte.
        long stop = Math.max(0, len - EndMaxLength);

        do {
            raf.seek(off);
            if (raf.readInt() == signature_package) {
                // Skip the disk numbers and the entry counts
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                // Masked to keep the unsigned 32-bit value; without it sizes of 2 GiB or more
                // would turn negative.
                long central_directory_size_bytes = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL; // 4 bytes

                CentralDirectoryInfo info = new CentralDirectoryInfo();
                info.centralDirectorySize = central_directory_size_bytes; // 4 bytes

                // The offset is read straight after the size and is masked the same way.
                info.centralDirectoryOffset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL; // 4 bytes
                return info;
            }
            off--;
        } while (off >= stop);

        throw new ZipException("End Of Central Directory signature not found");
    }

    public static final class CentralDirectoryInfo {
        public long centralDirectorySize;
        public long centralDirectoryOffset;
    }
}
