package serialization2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;

import app.request.ThriftProtocols;
import log.Logger2;

/**
 * Writes a Thrift struct to bytes with the binary protocol. The caller's stream is a reusable
 * buffer: it is reset first, so only the struct's bytes are returned.
 */
public final class ThriftSerializer {

    private ThriftSerializer() {
    }

    /** @return the struct's bytes, or null if the struct failed to write */
    @Nullable
    public static byte[] serialize(@NonNull TBase<?, ?> struct, @NonNull ByteArrayOutputStream outputStream) {
        outputStream.reset();
        try {
            struct.write(ThriftProtocols.writeProtocol(outputStream));
        } catch (TException e) {
            Logger2.INSTANCE.error("ThriftSerializer", e, "Failed to serialize %s", struct.getClass().getSimpleName());
            return null;
        }
        return outputStream.toByteArray();
    }
}
