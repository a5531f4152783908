package app.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.ContainerTypes;
import app.serialization.ObjectReader;
import app.serialization.SerializationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values by string key, kept in one file of the app's files: {@link #load()} reads the file,
 * {@link #get}/{@link #put} work on the loaded copy and {@link #commit()} writes it back.
 */
public final class TypedKey<V> {

    @NonNull
    private final Context context;
    @NonNull
    private final String fileName;
    @NonNull
    private final ObjectReader<V> reader;
    @NonNull
    private final ContainerTypes<V> writer;
    private final Map<String, V> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    private TypedKey(@NonNull Context context, @NonNull String fileName, @NonNull ObjectReader<V> reader, @NonNull ContainerTypes<? super V> writer) {
        this.context = context;
        this.fileName = fileName;
        this.reader = reader;
        this.writer = (ContainerTypes<V>) writer;
    }

    /** The store kept in the app file of the given name; nothing is read before {@link #load()}. */
    @NonNull
    public static <V> TypedKey<V> open(@NonNull Context context, @NonNull String fileName, @NonNull ObjectReader<V> reader, @NonNull ContainerTypes<? super V> writer) {
        return new TypedKey<>(context.getApplicationContext(), fileName, reader, writer);
    }

    /** Reads the stored values; a missing or unreadable file gives none. */
    public synchronized void load() {
        Map<String, V> stored = SerializationUtils.readFromAppFile(context, fileName, in -> in.readMap(ObjectReader.STRING, reader, new HashMap<String, V>()));
        values.clear();
        if (stored != null) {
            values.putAll(stored);
        }
    }

    @Nullable
    public synchronized V get(@NonNull String key) {
        return values.get(key);
    }

    /** The keys of the stored values. */
    @NonNull
    public synchronized java.util.Set<String> keys() {
        return new java.util.HashSet<>(values.keySet());
    }

    public synchronized void put(@NonNull String key, @Nullable V value) {
        values.put(key, value);
    }

    /** Writes the values to the file; false when the write failed. */
    public synchronized boolean commit() {
        return SerializationUtils.writeToAppFile(context, fileName, new HashMap<>(values), (map, out) -> out.writeMap(map, ContainerTypes.STRING, writer));
    }
}
