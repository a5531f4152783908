package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.collections.ArrayUtils;
import app.util.TextUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation for configuration options with comma-separated values.
 */
public abstract class ListSetting<T> extends ConfigSetting<List<T>> {

    public ListSetting(@NonNull String key, @Nullable List<T> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final @NonNull List<T> parseValue(@NonNull String value) throws Exception {
        // Items are not trimmed here, so "1, 2" hands " 2" to parseItem.
        String[] items = TextUtilities.splitOnChar(value, ',');
        // An empty split result is treated as a malformed value rather than as an empty list.
        if (ArrayUtils.isEmpty(items)) throw new IllegalStateException("Wrong CSV configuration value: " + value);
        List<T> result = new ArrayList<>(items.length);
        for (String item : items) {
            T finalItem = parseItem(item);
            // Null items are dropped, so the result may be shorter than the input or even empty.
            if (finalItem != null) result.add(finalItem);
        }
        return result;
    }

    /**
     * Converts the raw string value of a list item to the final value.
     *
     * @param value The raw string value of a list item.
     * @return      The value to store in the list represented by this option, or null to skip it.
     * @throws Exception If {@code value} is not valid for this option.
     */
    public abstract @Nullable T parseItem(@NonNull String value) throws Exception;
}
