package app.payload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bits.BitUtils;

import java.util.Arrays;

/**
 * The PayloadChunk is an immutable element made of a chunk identifier, its content and an encoded header.
 * The header is a byte array, which is filled using the following options:
 * 1) chunk identifier: 6 bits with unsigned number range [0..63], (63 value in this field indicates that the rest of
 * the identifier, minus 63, follows in an extra byte)
 * 2) length identifier: 2 bits with unsigned number [0 - 3], which represents the actual length of the chunk data:
 * 00 value - represents a single byte of data length
 * 01 value - represents 2 bytes data length
 * 10 value - represents 4 bytes data length
 * 11 value - represents a separate data length field which holds the data length. (8 bit)
 */
public final class PayloadChunk {
    public final int chunkId;
    public final byte[] content;
    public final byte[] header;

    public PayloadChunk(int chunkId, @NonNull byte[] content) {
        this.chunkId = chunkId;
        this.content = content;
        final int dataLength = content.length;
        // Lengths 1, 2 and 4 fit in the 2-bit length code; any other length needs an explicit
        // 8-bit length byte.
        if (dataLength == 1 || dataLength == 2 || dataLength == 4) {
            // An id of 63 or more sets the 6-bit field to 63 and stores chunkId - 63 in the next
            // byte, e.g. id 70 gives 63 then 7; ids above 318 overflow that byte.
            if (chunkId >= 63) {
                header = new byte[2];
                BitUtils.writeBits(63L, header, 0, 6);
                BitUtils.writeBits(lengthCode(dataLength), header, 6, 2);
                BitUtils.writeBits((chunkId - 63), header, 8, 8);
            } else {
                header = new byte[1];
                BitUtils.writeBits(chunkId, header, 0, 6);
                BitUtils.writeBits(lengthCode(dataLength), header, 6, 2);
            }
        } else if (chunkId >= 63) {
            // All 8 bits of the first byte are set: id marker 63 plus length code 3, followed by
            // the id remainder and the length byte.
            header = new byte[3];
            BitUtils.writeBits(255L, header, 0, 8);
            BitUtils.writeBits((chunkId - 63), header, 8, 8);
            BitUtils.writeBits(dataLength, header, 16, 8);
        } else {
            // Length code 3 means the next byte holds the length, so lengths of 0, 3 or 256 and
            // above are written into 8 bits, where 256 is stored as 0.
            header = new byte[2];
            BitUtils.writeBits(chunkId, header, 0, 6);
            BitUtils.writeBits(3L, header, 6, 2);
            BitUtils.writeBits(dataLength, header, 8, 8);
        }
    }

    /**
     * Length 3 maps to the same code as 4; the constructor never passes 3 here, because a 3-byte
     * chunk takes the explicit length byte path.
     */
    public static int lengthCode(int dataLength) {
        switch (dataLength) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
            default:
                throw new IllegalArgumentException("valid length argument should be betwen 1 and 4, given : " + dataLength);
        }
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PayloadChunk that = (PayloadChunk) o;

        // The header is left out because it is derived from chunkId and content.
        return Arrays.equals(content, that.content) && (chunkId == that.chunkId);
    }

    @Override
    public final int hashCode() {
        int result = 31 + Arrays.hashCode(content);
        result = 31 * result + chunkId;
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "PayloadChunk [" +
            "id=" + chunkId +
            ", content=" + Arrays.toString(content) +
            "]";
    }
}
