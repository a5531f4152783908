package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.AppConfiguration;

import app.util.Preconditions2;

import java.util.Map;

/**
 * Binds a config option to one key in the string map and leaves value conversion to subclasses.
 */
public abstract class ConfigSetting<T> extends AppConfiguration.ConfigOption<T> {

    /** The key used to read the value of this setting from the app configuration map. */
    public final @NonNull String key;

    public ConfigSetting(@NonNull String key, @Nullable T defaultValue) {
        super(defaultValue);
        // The failure message calls this "name" although the field is key.
        Preconditions2.checkNotNull(key, "name");
        this.key = key;
    }

    @Override
    public final @Nullable T readValue(@NonNull Map<String, String> map) throws Exception {
        String value = map.get(key);
        // A missing key throws instead of returning null, so the caller's handling of exceptions
        // decides whether the default applies.
        if (value == null) throw new IllegalStateException("Missing configuration key: " + key);
        // The value is always non-null here, which matches the non-null parameter of parseValue.
        return parseValue(value);
    }

    /**
     * Converts the raw string value of this configuration setting to the final value.
     *
     * @param value The raw string value of this configuration setting.
     * @return      The value for this configuration setting.
     * @throws Exception If {@code value} is not valid for this setting.
     */
    public abstract @Nullable T parseValue(@NonNull String value) throws Exception;
}
