package config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The "CONFIGURATION" app-data part: the metro's configuration properties (a string map), read
 * through typed {@link ConfigOption}s. A value is parsed once per option; an option whose value is
 * missing or fails to parse yields its default.
 */
public class AppConfiguration {

    /** The key of the app-data part that holds the configuration. */
    public static final ConfigKey CONFIG_KEY = new ConfigKey("CONFIGURATION");

    @NonNull
    private final Map<String, String> properties;

    @NonNull
    private final Map<ConfigOption<?>, Object> values = new HashMap<>();

    public AppConfiguration(@NonNull Map<String, String> properties) {
        this.properties = properties;
    }

    /** The configuration the application serves as its "user_configuration" service, or null. */
    @Nullable
    public static AppConfiguration getInstance(@NonNull Context context) {
        return (AppConfiguration) context.getSystemService("user_configuration");
    }

    @Nullable
    public static AppConfiguration from(@NonNull Context context) {
        return getInstance(context);
    }

    public <T> T read(@NonNull ConfigOption<T> option) {
        return get(option);
    }

    public <T> T getValue(@NonNull ConfigOption<T> option) {
        return get(option);
    }

    /** The option's value; false when it has none. */
    public boolean getBoolean(@NonNull ConfigOption<Boolean> option) {
        return Boolean.TRUE.equals(get(option));
    }

    @Nullable
    public String getString(@NonNull ConfigOption<String> option) {
        return get(option);
    }

    /** The option's value; 0 when it has none. */
    public int getInt(@NonNull ConfigOption<Integer> option) {
        Integer value = get(option);
        return value != null ? value : 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull ConfigOption<T> option) {
        synchronized (values) {
            if (values.containsKey(option)) return (T) values.get(option);
            T value;
            try {
                value = option.readValue(properties);
            } catch (Exception e) {
                value = option.defaultValue;
            }
            values.put(option, value);
            return value;
        }
    }

    /** A typed configuration value with the default used when it is missing or invalid. */
    public abstract static class ConfigOption<T> {

        @Nullable
        public final T defaultValue;

        public ConfigOption(@Nullable T defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Nullable
        public abstract T readValue(@NonNull Map<String, String> map) throws Exception;
    }

    /** The name an app-data part is loaded and kept under. */
    public static final class ConfigKey {

        @NonNull
        public final String name;

        public ConfigKey(@NonNull String name) {
            this.name = name;
        }
    }
}
