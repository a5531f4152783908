package config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.appdata.AppDataPart;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppComponentImpl;
import com.cytadex.app.AppLocator;
import com.cytadex.app.GeneratedComponentApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.data.configuration.ConfigurationKey;
import com.cytadex.upgrade.UpgradeManager;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Loads the "CONFIGURATION" part: the configuration of the user's metro (the loaded "USER_CONTEXT"
 * part names it) from the application's configuration repository, which keeps each metro's
 * configuration stored and fetches it from the CDN server. The stored one is taken as it is; with
 * none stored yet (the first start in a metro) the part waits for the one that the repository's
 * fetch stores. The repository only logs a failed fetch, so after {@link #FIRST_FETCH_MILLIS}
 * without one the part holds no properties and every option reads its default. Each load hands
 * the configuration to the {@link UpgradeManager}, which keeps its minimal supported version.
 */
public final class ConfigurationPartLoader extends AppDataPartLoader<AppConfiguration> {

    /** How long the part waits for the metro's first configuration from the server. */
    private static final long FIRST_FETCH_MILLIS = 10_000L;

    /** All the properties of the metro's configuration, read as one repository key. */
    private static final ConfigurationKey<Map<String, String>> PROPERTIES = new ConfigurationKey<Map<String, String>>(new HashMap<>()) {
        @Override
        public Map<String, String> parse(@NonNull Map<String, String> properties) {
            return properties;
        }
    };

    @Override
    @NonNull
    public HashSet<String> getDependencies(@NonNull Context context) {
        HashSet<String> dependencies = new HashSet<>();
        dependencies.add("USER_CONTEXT");
        return dependencies;
    }

    @Override
    @NonNull
    public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) throws InterruptedIOException {
        String metroId = AppDataPart.getMetroId(appDataManager).toString();
        AppComponentImpl component = (AppComponentImpl) ((GeneratedComponentApplication<?, ?, ?>) context.getApplicationContext()).generatedComponent();
        Flow<Map<String, String>> configurations = component.getConfigurationRepository().observe(metroId, PROPERTIES);
        Map<String, String> properties;
        try {
            // With nothing stored the repository gives an empty configuration first.
            properties = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, waiting) -> TimeoutKt.withTimeoutOrNull(FIRST_FETCH_MILLIS,
                    (timeout, first) -> FlowKt.first(configurations, (stored, checking) -> !stored.isEmpty(), first), waiting));
        } catch (InterruptedException e) {
            throw new InterruptedIOException(e.getMessage());
        }
        AppConfiguration configuration = new AppConfiguration(properties != null ? properties : new HashMap<>());
        UpgradeManager.INSTANCE.onConfigurationLoaded(AppLocator.get(context, CytadexApplication.class), configuration);
        return configuration;
    }
}
