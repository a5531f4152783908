package config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.upgrade.UpgradeManager;

import java.util.HashMap;

/**
 * Loads the "CONFIGURATION" part. The metro's configuration properties come from the app server,
 * which this build does not reach, so the part holds no properties and every option reads its
 * default. Each load hands the configuration to the {@link UpgradeManager}, which keeps its
 * minimal supported version.
 */
public final class ConfigurationPartLoader extends AppDataPartLoader<AppConfiguration> {

    @Override
    @NonNull
    public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
        AppConfiguration configuration = new AppConfiguration(new HashMap<>());
        UpgradeManager.INSTANCE.onConfigurationLoaded(AppLocator.get(context, CytadexApplication.class), configuration);
        return configuration;
    }
}
