/*
 * Adapts a seekable stream reader to MediaDataSource random reads. It keeps the next read offset
 * in position, and -1 means the offset is unknown. It seeks only when a read asks for a different
 * offset. It caps each read at the bytes the stream reports as available.
 */
package app.media;

import android.media.MediaDataSource;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * A {@link MediaDataSource} which reads the data from a {@link StreamMediaSource.StreamReader}.
 */
public final class StreamMediaDataSource extends MediaDataSource {
    public final StreamMediaSource.StreamReader reader;
    /**
     * Next byte offset in the stream. It is set to -1 after an error or end of data, which forces
     * a seek on the next read.
     */
    public long position;

    public StreamMediaDataSource(@NonNull StreamMediaSource.StreamReader reader) {
        this.reader = reader;
    }

    @Override
    public int readAt(long requestedPosition, byte[] buffer, int offset, int size) throws IOException {
        // An empty request returns 0 before any position check or seek.
        if (size == 0) {
            return 0;
        }

        if (requestedPosition < 0) {
            return -1;
        }

        try {
            final long currentPosition = position;

            if (currentPosition != requestedPosition) {
                // When the position is known, a target at or past the available end counts as end
                // of data. Example: position 100, 50 bytes available, request 160; 160 >= 150, so
                // -1 is returned without seeking. With position -1 this check is skipped and the
                // code always seeks.
                if (currentPosition >= 0 && requestedPosition >= currentPosition + reader.stream.available()) {
                    return -1;
                }

                reader.seek(requestedPosition);
                position = requestedPosition;
            }

            // Caps the read at what is available. Example: size 4096 with 1000 available reads
            // 1000 bytes.
            if (size > reader.stream.available()) {
                size = reader.stream.available();
            }

            int bytesRead = reader.read(buffer, offset, size);

            if (bytesRead >= 0) {
                position += bytesRead;
                return bytesRead;
            }
        } catch (IOException e) {
            // Invalidates the position before rethrowing, so the next call seeks again instead of
            // trusting a stale offset.
            position = -1;
            throw e;
        }

        // A negative read reports end of data and invalidates the position.
        position = -1;
        return -1;
    }

    @Override
    public long getSize() throws IOException {
        // Reports an unknown size, which MediaDataSource allows by returning -1.
        return -1;
    }

    @Override
    public void close() throws IOException {
        // no resources to release
    }
}
