package config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;

/**
 * The metro's configuration as the running application holds it: the id of the loaded
 * CONFIGURATION part, null while the part is not loaded or names no id.
 */
public final class ConfigurationManager {

    @Nullable
    public final String configId;

    private ConfigurationManager(@Nullable String configId) {
        this.configId = configId;
    }

    /**
     * Reads the loaded part without loading it.
     */
    @NonNull
    public static ConfigurationManager getInstance() {
        CytadexApplication<?, ?, ?> application = CytadexApplication.getInstance();
        AppDataManager appDataManager = application != null ? application.appDataManager : null;
        AppConfiguration configuration = appDataManager != null ? (AppConfiguration) appDataManager.get("CONFIGURATION", false) : null;
        return new ConfigurationManager(configuration != null ? configuration.getString(ConfigKeys.CONFIGURATION_ID) : null);
    }
}
