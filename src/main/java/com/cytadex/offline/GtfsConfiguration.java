package com.cytadex.offline;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;

import config.AppConfiguration;
import config.ConfigKeys;

import java.util.HashSet;

/**
 * The "GTFS_CONFIGURATION" part: which GTFS data-pack parts the metro offers offline (a bit a part)
 * and the pack format they are in, as the metro configuration says.
 */
public final class GtfsConfiguration {

    public final int gtfsFlags;
    public final int gtfsVersion;

    public GtfsConfiguration(int gtfsFlags, int gtfsVersion) {
        this.gtfsFlags = gtfsFlags;
        this.gtfsVersion = gtfsVersion;
    }

    /** True when the metro offers some GTFS part offline. */
    public boolean isEnabled() {
        return gtfsFlags != 0;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    /**
     * Loads the part from the loaded "CONFIGURATION" part.
     */
    public static final class Loader extends AppDataPartLoader<GtfsConfiguration> {

        @NonNull
        @Override
        public HashSet<String> getDependencies(@NonNull Context context) {
            HashSet<String> dependencies = new HashSet<>();
            dependencies.add("CONFIGURATION");
            return dependencies;
        }

        @NonNull
        @Override
        public GtfsConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
            AppConfiguration configuration = (AppConfiguration) appDataManager.get("CONFIGURATION");
            return new GtfsConfiguration(configuration.get(ConfigKeys.GTFS_FLAGS), configuration.get(ConfigKeys.GTFS_VERSION));
        }
    }
}
