/*
 * Gives each thread its own reusable int array of 65,536 entries, allocated the first time that
 * thread calls get.
 */
package map.overlay;

public final class PixelBufferHolder extends ThreadLocal<int[]> {

    @Override
    public int[] initialValue() {
        return new int[256 * 256];
    }
}
