/*
 * Reads a text setting by returning the mapped raw string unchanged, with no trimming or
 * validation, so surrounding spaces are kept.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringSetting extends ConfigSetting<String> {

    public StringSetting(@NonNull String key, @Nullable String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @NonNull String parseValue(@NonNull String value) throws Exception {
        return value;
    }
}
