/*
 * Static byte-array helpers. concat joins two arrays, and writeBits stores the low nbBits of a
 * long at any bit offset, most significant bit first, by setting or clearing one bit at a time
 * through writeBit. Bit positions count from the top bit of byte 0, so position 0 is mask 0x80 of
 * array[0].
 */
package bits;

import androidx.annotation.NonNull;

public final class BitUtils {

    public static byte[] concat(byte[] array1, byte[] array2) {
        int length1 = array1.length;
        int length2 = array2.length;
        // The result holds array1's bytes followed by array2's. A null argument throws
        // NullPointerException when its length is read.
        byte[] array3 = new byte[length1 + length2];
        System.arraycopy(array1, 0, array3, 0, length1);
        System.arraycopy(array2, 0, array3, length1, length2);
        return array3;
    }

    public static void writeBits(long val, byte[] array, int bitPos, int nbBits) {
        if (val >> (nbBits - 1) > 1) {
            throw new IllegalArgumentException("Cannot write "+val+" in only "+nbBits +"bits!");
        }
        writeBits( array, bitPos, nbBits, val);
    }

    /**
     * The whole range is validated before anything is written, so a rejected range leaves the
     * array unchanged, and nbBits of 0 writes nothing. Example: val 5 (binary 101) with bitPos 3
     * and nbBits 3, written into a zeroed byte, sets positions 3 and 5 and gives 0x14.
     */
    private static void writeBits(@NonNull byte[] array, int bitPos, int nbBits, long val) {
        if (bitPos < 0) {
            throw new IllegalArgumentException("bitPos cannot be negative!");
        }
        if (bitPos >= (8 * array.length)) {
            throw new IllegalArgumentException("bitPos("+bitPos +") cannot be >= to total number of bits ("+8 * array.length +')');
        }
        if (nbBits < 0) {
            throw new IllegalArgumentException("nBits cannot be negative!");
        }
        if ((bitPos + nbBits) > (8 * array.length)) {
            throw new IllegalArgumentException("cannot write at position bitPos( "+bitPos+") + nbBits("+nbBits +")="+(bitPos + nbBits) +"as total bit-length is "+8 * array.length + "only!");
        }
        int endPos = bitPos + nbBits;
        for (int i = bitPos; i < endPos; i++) {
            // Bits of val are read from highest to lowest: offset 0 reads bit nbBits-1, and the
            // last offset reads bit 0.
            int bit = (int)((val >> (nbBits - (i-bitPos) - 1)) & 1);
            if (bit!= 0 && bit != 1) {
                throw new IllegalArgumentException("bit value can only be 0 or 1 not " + bit + " !");
            }
            writeBit(array, i, bit);
        }
    }

    private static void writeBit(@NonNull byte[] array, int posn, int bit) {
        if (posn < 0) {
            throw new IllegalArgumentException("bitPos cannot be negative!");
        }
        if (posn >= (8 * array.length)) {
            throw new IllegalArgumentException("bitPos("+posn +") cannot be >= to total number of bits ("+8 * array.length +')');
        }
        final int arrayPos = posn / 8;
        // Subtracting the offset from 7 maps position 0 to the top bit. For example, position 10
        // is byte 1 with mask 0x20.
        final int positionInArrayItem  = 7 - (posn % 8);
        if (bit == 1) {
            array[arrayPos] |= (1 << positionInArrayItem);
        } else {
            array[arrayPos] &= ~(1 << positionInArrayItem);
        }
    }
}
