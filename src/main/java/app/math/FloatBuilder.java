package app.math;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Growing float buffer.
 * This class uses a growing float[] to accumulate float data
 * and can copy it into a direct FloatBuffer when needed.
 */
public final class FloatBuilder {
	/**
	 * Valid floats are data[0, size); capacity equals data.length once data is allocated, and both
	 * stay null/0 until the first put.
	 */
	public float[] data;
	public FloatBuffer buffer;
	public int size, capacity;

	public FloatBuilder() {
		data = null;
		buffer = null;
		size = capacity = 0;
	}

	public final void put2(float x, float y) {
		if (size + 2 > capacity) {
			ensureCapacity(size + 2);
		}
		data[size++] = x;
		data[size++] = y;
	}

	public final void put3(float x, float y, float z) {
		if (size + 3 > capacity) {
			ensureCapacity(size + 3);
		}
		data[size++] = x;
		data[size++] = y;
		data[size++] = z;
	}

	/**
	 * Size and offset count floats, not bytes; the returned buffer is shared and reused across
	 * calls.
	 */
	public final FloatBuffer toFloatBuffer(final int offset, int size) {
		// Clamps size so the copy never reads past the valid floats.
		if (offset + size > this.size) size = this.size - offset;
		if (this.buffer == null ||
			this.buffer.capacity() < size) {
			// Four bytes per 32-bit float, so 100 floats need 400 bytes.
			final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size * 32 / 8);
			byteBuffer.order(ByteOrder.nativeOrder());
			this.buffer = byteBuffer.asFloatBuffer();
		}
		((Buffer) this.buffer).position(0);
		// With no data yet, the buffer is returned at position 0 with nothing copied.
		if (this.data != null) {
			this.buffer.put(this.data, offset, size);
			((Buffer) this.buffer).position(0);
		}
		return this.buffer;
	}

	/**
	 * Example: capacity 6144 and newSize 6146 gives 9216 floats.
	 */
	public final void ensureCapacity(final int newSize) {
		// Grow by half, but to at least the requested size and at least 6 Ki floats
		final int blockSize = 6 * 1024;
		int newCapacity = capacity * 3 / 2;
		if (newCapacity < newSize) newCapacity = newSize;
		if (newCapacity < blockSize) newCapacity = blockSize;
		final float[] newData = new float[newCapacity];
		if (data != null) System.arraycopy(data, 0, newData, 0, this.size);
		data = newData; capacity = newCapacity;
	}
}
