package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/** Values kept by key while the app runs; callers on several threads read and write it. */
public final class KeyValueCache {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    @Nullable
    public Object get(@NonNull String key) {
        return values.get(key);
    }

    public void put(@NonNull String key, @NonNull Object value) {
        values.put(key, value);
    }
}
