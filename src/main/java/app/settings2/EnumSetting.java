package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Preconditions2;

import java.util.List;

/**
 * An option that maps each configuration list item to an enum constant. Items that do not match
 * any enum constant are skipped.
 */
public abstract class EnumSetting<E extends Enum<E>, T> extends ListSetting<T> {

    public final @NonNull Class<E> enumClass;

    /**
     * The enum class is fixed at construction and used to resolve every list item by constant
     * name.
     */
    public EnumSetting(@NonNull String key, @NonNull Class<E> clazz, @Nullable List<T> defaultValue) {
        super(key, defaultValue);
        Preconditions2.checkNotNull(clazz, "clazz");
        this.enumClass = clazz;
    }

    @Override
    public final @Nullable T parseItem(@NonNull String value) throws Exception {
        // Matching is by exact, case-sensitive constant name; an unknown name makes Enum.valueOf
        // throw IllegalArgumentException.
        try {
            E e = Enum.valueOf(enumClass, value);
            return onEnumValue(e);
        } catch (IllegalArgumentException ex) {
            // A null return tells ListSetting to drop the item, so unknown names are skipped
            // rather than failing the whole list.
            return null;
        }
    }

    /**
     * Returning null here also drops the item from the parsed list.
     */
    public abstract @Nullable T onEnumValue(@NonNull E e) throws Exception;
}
