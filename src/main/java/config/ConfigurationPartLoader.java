package config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;

import java.util.HashMap;

/**
 * Loads the "CONFIGURATION" part. The metro's configuration properties come from the app server,
 * which this build does not reach, so the part holds no properties and every option reads its
 * default.
 */
public final class ConfigurationPartLoader extends AppDataPartLoader<AppConfiguration> {

    @Override
    @NonNull
    public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
        return new AppConfiguration(new HashMap<>());
    }
}
