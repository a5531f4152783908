/*
 * Parses comma-separated integers, so "3,7" gives [3, 7]; parseItem never returns null, so a bad
 * item throws rather than being skipped.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class IntListSetting extends ListSetting<Integer> {

    public IntListSetting(@NonNull String key, @Nullable List<Integer> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @Nullable Integer parseItem(@NonNull String value) throws Exception {
        return Integer.parseInt(value);
    }
}
