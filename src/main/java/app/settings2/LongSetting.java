/*
 * Reads a long setting with Long.parseLong, so text outside the long range or with a suffix like
 * "5L" throws NumberFormatException.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LongSetting extends ConfigSetting<Long> {

    public LongSetting(@NonNull String key, @Nullable Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @NonNull Long parseValue(@NonNull String value) throws Exception {
        return Long.parseLong(value);
    }
}
