/*
 * Indexes every constant of an Identifiable enum in two ways, by getUniqueId() and by name(), and
 * fills both maps once in the constructor.
 */
package app.lookup;

import java.util.HashMap;

import identity.Identifiable;

public final class EnumLookup<T extends Enum<T> & Identifiable> extends ImageLayer {

    public final HashMap<Integer, T> byUniqueId;
    public final HashMap<String, T> byName;

    public EnumLookup(final Class<T> cls) {
        this.byUniqueId = new HashMap<>();
        this.byName = new HashMap<>();

        for (final T value : cls.getEnumConstants()) {
            // If two constants share a unique id, the later one in declaration order wins; names
            // are unique, so byName keeps every constant.
            byUniqueId.put(value.getUniqueId(), value);
            byName.put(value.name(), value);
        }
    }
}
