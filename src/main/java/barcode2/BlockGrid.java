/*
 * Holds fixed-size byte rows and scales them into a two-dimensional byte array; index picks the
 * row that current() returns.
 */
package barcode2;

import java.lang.reflect.Array;

public final class BlockGrid {
    public final ByteBlock[] blocks;
    public final int blockCount;
    public final int blockSize;
    public int index;

    public BlockGrid(int count, int n) {
        this.blocks = new ByteBlock[count];
        for (int i = 0; i < count; i++) {
            ByteBlock[] blocksArr = this.blocks;
            // For n = 2 each block holds (2 + 4) * 17 + 1 = 103 bytes, while blockSize is 2 * 17 =
            // 34.
            int blockCapacity = (n + 4) * 17 + 1;
            blocksArr[i] = new ByteBlock(blockCapacity);
        }
        this.blockSize = n * 17;
        this.blockCount = count;
        // Starting at -1 makes current() throw until index is set.
        this.index = -1;
    }

    public final ByteBlock current() {
        return this.blocks[this.index];
    }

    public final byte[][] expand(int i, int i2) {
        int i3 = this.blockCount;
        int i4 = this.blockSize * i;
        int i5 = i3 * i2;
        byte[][] bArr = (byte[][]) Array.newInstance(Byte.TYPE, i5, i4);
        for (int i6 = 0; i6 < i5; i6++) {
            int i7 = i5 - 1;
            int i8 = i6 / i2;
            byte[] bArr2 = this.blocks[i8].data;
            byte[] bArr3 = new byte[bArr2.length * i];
            for (int i9 = 0; i9 < bArr3.length; i9++) {
                bArr3[i9] = bArr2[i9 / i];
            }
            // Rows are flipped and each byte repeated i times: with two blocks and i2 = 3, block 0
            // fills rows 5 to 3 and block 1 rows 2 to 0, and [a, b] with i = 2 becomes [a, a, b,
            // b].
            bArr[i7 - i6] = bArr3;
        }
        return bArr;
    }
}
