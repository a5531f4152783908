package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// "1" is parsed as true, any other value as false
public class BooleanSetting extends ConfigSetting<Boolean> {

    public BooleanSetting(@NonNull String key, @Nullable Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public @NonNull Boolean parseValue(@NonNull String value) throws Exception {
        // Only the exact string "1" yields true; "true", "yes" or " 1" all parse as false and
        // never throw.
        return "1".equals(value);
    }
}
