package codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import logging.Logger2;

/**
 * Keeps protocol structs as bytes (Thrift's compact protocol) and reads them back, for structs
 * that the app stores as they came from the server.
 */
public final class ProtoCodec {

    private ProtoCodec() {
    }

    /**
     * The struct's bytes, or null when it cannot be written.
     */
    @Nullable
    public static byte[] encode(@NonNull TBase struct) {
        try {
            return new TSerializer(new TCompactProtocol.Factory()).serialize(struct);
        } catch (TException e) {
            Logger2.d("ProtoCodec", e, "failed to encode %s", struct.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * The struct read from the bytes, or null when they cannot be read as one.
     */
    @Nullable
    public static <T extends TBase> T decode(@NonNull Class<T> type, @NonNull byte[] bytes) {
        try {
            T struct = type.getDeclaredConstructor().newInstance();
            new TDeserializer(new TCompactProtocol.Factory()).deserialize(struct, bytes);
            return struct;
        } catch (TException | ReflectiveOperationException e) {
            Logger2.d("ProtoCodec", e, "failed to decode %s", type.getSimpleName());
            return null;
        }
    }
}
