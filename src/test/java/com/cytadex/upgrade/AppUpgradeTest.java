/*
 * Runs the app data manager's "UPGRADER" part against an upgrade table that the test supplies,
 * starting from a version written into the upgrade preferences. Starting at 1743, every step runs
 * and the 1744 step carries a stored long from one preferences file into another. Starting at
 * 1000, no table entry matches, so the part fails with AppDataPartLoadFailedException and leaves
 * the stored version and preferences as they were.
 */
package com.cytadex.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.upgrade.steps.PurchasePrefUpgrader;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "UPGRADER" part walks from the stored app version to the running one (1753) through the
 * upgrade table's last entries, where PurchasePrefUpgrader moves 1744 to 1745.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    /**
     * Only buildUpgradeSteps is overridden, so every other behaviour comes from the parent class.
     */
    private static final class LastSteps extends CachedAwsCredentials {
        @NonNull
        @Override
        public SparseArray<SparseArray<UpgradeStep>> buildUpgradeSteps() {
            SparseArray<SparseArray<UpgradeStep>> upgradeMap = new SparseArray<>();
            // Keys 1743 through 1752 each lead one version up, 10 steps in all, and a stored
            // version below 1743, such as 1000, finds no key.
            for (int version = 1743; version < 1753; version++) {
                upgradeMap.append(version, stepTo(version + 1, version == 1744 ? new PurchasePrefUpgrader() : DEFAULT_STEP));
            }
            return upgradeMap;
        }
    }

    private final CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    private final SharedPreferences upgradePrefs = application.getSharedPreferences(CachedAwsCredentials.PREFERENCES, Context.MODE_PRIVATE);

    /**
     * First waits for the startup load to finish. Then it writes the start version with commit, so
     * the write is done before the part loads. Finally it registers LastSteps and invalidates the
     * part, so the next getTask starts a fresh load.
     */
    private AppDataManager loadUpgrader(int storedVersion) {
        // The application's own upgrade ran at start from no stored version; this table runs in its place.
        Task<Object> started = application.appDataManager.getTask("UPGRADER");
        // Spins with Thread.yield until the task reports that it is complete.
        while (!started.isComplete()) {
            Thread.yield();
        }
        upgradePrefs.edit().putInt(CachedAwsCredentials.VERSION_KEY, storedVersion).commit();
        AppDataManager manager = application.appDataManager;
        manager.registerPart("UPGRADER", new LastSteps());
        manager.invalidate("UPGRADER");
        Task<Object> task = manager.getTask("UPGRADER");
        while (!task.isComplete()) {
            Thread.yield();
        }
        return manager;
    }

    @Test
    public void anOlderInstallRunsItsStepsUpToTheRunningVersion() {
        // The value is seeded before loading, because the 1744 step moves it when the part runs.
        application.getSharedPreferences("mobile_ads_manager", 0).edit().putLong("last_purchase_pref", 42L).commit();

        AppDataManager manager = loadUpgrader(1743);

        // The part's value is the version it reached, and the same number is written back into the
        // upgrade preferences.
        assertEquals(1753, manager.get("UPGRADER"));
        assertEquals(42L, application.getSharedPreferences("payment_account_manager", 0).getLong("last_purchase_pref", -1L));
        assertFalse(application.getSharedPreferences("mobile_ads_manager", 0).contains("last_purchase_pref"));
        assertEquals(1753, upgradePrefs.getInt(CachedAwsCredentials.VERSION_KEY, 0));
    }

    @Test
    public void aVersionWithoutAnEntryFailsTheUpgradeAndKeepsTheStoredVersion() {
        // The same value is seeded here so that the failed run can be shown to leave it in place.
        application.getSharedPreferences("mobile_ads_manager", 0).edit().putLong("last_purchase_pref", 42L).commit();

        AppDataManager manager = loadUpgrader(1000);

        assertNull(manager.get("UPGRADER"));
        assertTrue(manager.getLoadError("UPGRADER") instanceof AppDataPartLoadFailedException);
        assertTrue(application.getSharedPreferences("mobile_ads_manager", 0).contains("last_purchase_pref"));
        assertEquals(1000, upgradePrefs.getInt(CachedAwsCredentials.VERSION_KEY, 0));
    }
}
