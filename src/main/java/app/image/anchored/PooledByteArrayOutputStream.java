package app.image.anchored;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.OutputStream;

/**
 * A byte array output stream whose buffer comes from Glide's array pool and goes back to it on
 * close. {@link #bytes} is the buffer itself (at least {@link #count} bytes long, the written ones
 * first); read it while the stream is open, holding the stream's lock.
 */
public final class PooledByteArrayOutputStream extends OutputStream {

    @NonNull
    private final ArrayPool arrayPool;

    @NonNull
    public byte[] bytes;

    public int count;

    private boolean closed;

    public PooledByteArrayOutputStream(int initialSize, @NonNull ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
        this.bytes = arrayPool.get(Math.max(initialSize, 32), byte[].class);
    }

    private void ensureCapacity(int size) {
        if (size > bytes.length) {
            byte[] larger = arrayPool.get(Math.max(size, bytes.length * 2), byte[].class);
            System.arraycopy(bytes, 0, larger, 0, count);
            arrayPool.put(bytes);
            bytes = larger;
        }
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(count + 1);
        bytes[count++] = (byte) b;
    }

    @Override
    public synchronized void write(@NonNull byte[] b, int off, int len) {
        ensureCapacity(count + len);
        System.arraycopy(b, off, bytes, count, len);
        count += len;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        arrayPool.put(bytes);
    }
}
