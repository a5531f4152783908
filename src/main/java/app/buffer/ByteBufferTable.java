/*
 * Reads short fields from a region of a byte buffer, treating offsets past the region's length as
 * absent.
 */
package app.buffer;

import androidx.compose.ui.node.l_2;

import java.nio.ByteBuffer;

public class ByteBufferTable {
    public ByteBuffer buffer;
    public int offset;
    public int length;
    public int slot;

    /**
     * Reads at offset plus fieldOffset, so offset 8 and fieldOffset 2 read bytes 10 and 11; any
     * fieldOffset at or past length returns 0.
     */
    public int readShort(int fieldOffset) {
        if (fieldOffset < length) {
            return buffer.getShort(offset + fieldOffset);
        } else {
            return 0;
        }
    }

    public ByteBufferTable() {
        // Creates the shared instance on first use
        if (l_2.d == null) {
            l_2.d = new l_2();
        }
    }
}
