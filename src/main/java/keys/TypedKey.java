package keys;

import androidx.annotation.NonNull;

/** The name under which values of one type are kept (cache.KeyValueCache). */
public final class TypedKey<T> {
    @NonNull
    public final String name;

    public TypedKey(@NonNull String name) {
        this.name = name;
    }
}
