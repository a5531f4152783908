package com.cytadex.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;

/**
 * The app data part "UPGRADER": walks the upgrade table from the app version whose data is stored
 * to the running version, running each version's step once. The version reached is stored after
 * every step, so a failed step runs again on the next load; a fresh install has nothing to upgrade.
 */
public abstract class CachedAwsCredentials extends AppDataPartLoader<Integer> {

    /** The step of a version with nothing to upgrade. */
    public static final UpgradeStep DEFAULT_STEP = requestContext -> {
    };

    static final String PREFERENCES = "com.cytadex.upgrade_manager";
    static final String VERSION_KEY = "upgraded_version";

    /**
     * The upgrade table: for each version, its step keyed by the version that the step leads to.
     */
    @NonNull
    public abstract SparseArray<SparseArray<UpgradeStep>> buildUpgradeSteps();

    @NonNull
    public static SparseArray<UpgradeStep> stepTo(int version, @NonNull UpgradeStep step) {
        SparseArray<UpgradeStep> steps = new SparseArray<>(1);
        steps.append(version, step);
        return steps;
    }

    @Override
    public Integer loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) throws IOException, AppDataPartLoadFailedException, ServerException {
        int currentVersion = AppLocator.get(context, CytadexApplication.class).appConfig.versionCode;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int version = preferences.getInt(VERSION_KEY, currentVersion);
        if (version < currentVersion) {
            SparseArray<SparseArray<UpgradeStep>> upgradeSteps = buildUpgradeSteps();
            FullTransitStopRepository requestContext = new FullTransitStopRepository(context);
            while (version < currentVersion) {
                SparseArray<UpgradeStep> steps = upgradeSteps.get(version);
                if (steps == null) {
                    throw new AppDataPartLoadFailedException(partId, "No upgrade step from version " + version, null);
                }
                UpgradeStep step = steps.valueAt(0);
                step.upgrade(requestContext);
                version = steps.keyAt(0);
                preferences.edit().putInt(VERSION_KEY, version).commit();
            }
        }
        preferences.edit().putInt(VERSION_KEY, currentVersion).commit();
        return currentVersion;
    }
}
