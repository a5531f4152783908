/*
 * Fixed-size byte buffer with a write position starting at zero.
 */
package barcode2;

public final class ByteBlock {
    public final byte[] data;

    public int position;

    public ByteBlock(int i) {
        this.data = new byte[i];
        this.position = 0;
    }
}
