/*
 * Reads a float setting with Float.parseFloat, so "1.5" gives 1.5 and malformed text throws
 * NumberFormatException.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FloatSetting extends ConfigSetting<Float> {

    public FloatSetting(@NonNull String key, @Nullable Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @NonNull Float parseValue(@NonNull String value) throws Exception {
        return Float.parseFloat(value);
    }
}
