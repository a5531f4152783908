package config;

import androidx.annotation.NonNull;

/**
 * The application's configuration services: the store of the metro's configuration.
 */
public final class ConfigurationComponent {

    private final ConfigurationStore configurationStore = new ConfigurationStore();

    @NonNull
    public ConfigurationStore getConfigurationStore() {
        return configurationStore;
    }
}
