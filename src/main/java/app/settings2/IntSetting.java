/*
 * Reads an integer setting with Integer.parseInt, so "42" gives 42, while "4.2" or an out-of-range
 * value throws NumberFormatException.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IntSetting extends ConfigSetting<Integer> {

    public IntSetting(@NonNull String key, @Nullable Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @NonNull Integer parseValue(@NonNull String value) throws Exception {
        return Integer.parseInt(value);
    }
}
