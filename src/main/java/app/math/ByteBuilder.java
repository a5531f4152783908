package app.math;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Growing byte buffer.
 * This class uses a growing byte[] to accumulate byte data
 * and can copy it into a direct ByteBuffer when needed.
 */
public final class ByteBuilder {
	/**
	 * Valid bytes are data[0, size); capacity equals data.length once data is allocated, and both
	 * stay null/0 until the first put.
	 */
	public byte[] data;
	public ByteBuffer buffer;
	public int size, capacity;

	public ByteBuilder() {
		data = null;
		buffer = null;
		size = capacity = 0;
	}

	public final void put(byte x, byte y, byte z, byte w) {
		if (size + 4 > capacity) {
			ensureCapacity(size + 4);
		}
		data[size++] = x;
		data[size++] = y;
		data[size++] = z;
		data[size++] = w;
	}

	/**
	 * Example: capacity 8192 and newSize 8196 gives 12288; the first growth from 0 always yields
	 * at least 6144 bytes.
	 */
	private final void ensureCapacity(final int newSize) {
		// Grow by half, but to at least the requested size and at least 6 KiB
		final int blockSize = 6 * 1024;
		int newCapacity = capacity * 3 / 2;
		if (newCapacity < newSize) newCapacity = newSize;
		if (newCapacity < blockSize) newCapacity = blockSize;
		final byte[] newData = new byte[newCapacity];
		if (data != null) System.arraycopy(data, 0, newData, 0, this.size);
		this.data = newData; this.capacity = newCapacity;
	}

	/**
	 * The same direct buffer is reused and only reallocated when too small, so each call
	 * overwrites what an earlier caller got back.
	 */
	public final ByteBuffer toDirectBuffer(final int offset, int size) {
		// Clamps size so the copy never reads past the valid bytes.
		if (offset + size > this.size) size = this.size - offset;
		if (buffer == null ||
			buffer.capacity() < size) {
			buffer = ByteBuffer.allocateDirect(size);
			buffer.order(ByteOrder.nativeOrder());
		}
		((Buffer) buffer).position(0);
		// With no data yet, the buffer is returned at position 0 with nothing copied.
		if (data != null) {
			buffer.put(data, offset, size);
			((Buffer) buffer).position(0);
		}
		return buffer;
	}
}
