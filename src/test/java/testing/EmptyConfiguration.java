package testing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;

import java.util.Collections;

import config.AppConfiguration;

import org.robolectric.RuntimeEnvironment;

/**
 * Gives the application's CONFIGURATION part no properties (every option at its default), for the tests whose
 * screens wait for the part and that have no user's metro for config.ConfigurationPartLoader to load it for.
 */
public final class EmptyConfiguration {

    private EmptyConfiguration() {
    }

    public static void give() {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        application.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return new AppConfiguration(Collections.emptyMap());
            }
        });
        application.appDataManager.invalidate("CONFIGURATION");
    }
}
