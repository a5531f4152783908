/*
 * A Boolean config setting that is true only when the raw value is exactly "TOD", case-sensitive.
 */
package converters2;

import androidx.annotation.NonNull;

import app.settings2.ConfigSetting;

public final class TodPredicate extends ConfigSetting<Boolean> {

    public TodPredicate(String key, Object defaultValue) {
        super(key, (Boolean) defaultValue);
    }

    @Override
    public Boolean parseValue(@NonNull String value) throws Exception {
        return "TOD".equals(value);
    }
}
