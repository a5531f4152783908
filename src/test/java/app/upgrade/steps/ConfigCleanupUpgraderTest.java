/*
 * Replaces the registered UPGRADER part with a table that holds ConfigCleanupUpgrader at its
 * versions, after the stored version is set to 477. It then invalidates the part and waits for the
 * rerun. The assertions check that the run ends at 1753, which data goes, and which remains.
 */
package app.upgrade.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.upgrade.CachedAwsCredentials;
import com.cytadex.upgrade.UpgradeStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * An install stored at version 477 walks the upgrade table to the running version (1753): the
 * ConfigCleanupUpgrader steps at 477 and 574 run once each, the older ones at 290 to 417 do not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCleanupUpgraderTest {

    /** The upgrade table's entries from 290 on, with ConfigCleanupUpgrader at its versions. */
    private static final class CleanupSteps extends CachedAwsCredentials {
        /**
         * Each version from 290 to 1752 gets a single step to the next version: a
         * ConfigCleanupUpgrader at listed versions and DEFAULT_STEP elsewhere.
         */
        @NonNull
        @Override
        public SparseArray<SparseArray<UpgradeStep>> buildUpgradeSteps() {
            SparseArray<SparseArray<UpgradeStep>> upgradeMap = new SparseArray<>();
            // This must stay ascending, because kind only moves forward when the current entry
            // matches: 290 gives variant 0, 373 gives 1, 417 gives 2, 477 gives 3 and 574 gives 4.
            int[] versions = {290, 373, 417, 477, 574};
            for (int version = 290, kind = 0; version < 1753; version++) {
                boolean cleanup = kind < versions.length && versions[kind] == version;
                // kind++ passes the current index and then advances it, so each listed version
                // gets its own variant.
                upgradeMap.append(version, stepTo(version + 1, cleanup ? new ConfigCleanupUpgrader(kind++) : DEFAULT_STEP));
            }
            return upgradeMap;
        }
    }

    private final CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();

    /**
     * Creates any missing parent directories and asserts the file is new, so its absence later can
     * only come from the upgrade.
     */
    private File file(String name) throws IOException {
        File file = new File(application.getFilesDir(), name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void theCleanupStepsFromTheStoredVersionOnRunOnce() throws IOException {
        // The application's own upgrade ran at start from no stored version; this table runs in its place.
        Task<Object> started = application.appDataManager.getTask("UPGRADER");
        // The start-up upgrade must finish first, or it could overwrite the stored version set
        // below.
        while (!started.isComplete()) {
            Thread.yield();
        }
        // From 477 on, only variants 3 and 4 of the cleanup run.
        application.getSharedPreferences("com.cytadex.upgrade_manager", Context.MODE_PRIVATE).edit().putInt("upgraded_version", 477).commit();
        application.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE).edit().putString("email", "a@b.c").commit();
        application.getSharedPreferences("app_infos", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        File gcmActions = file("app_gcm_actions_state_v2.dat");
        File taxiProviders = file("stores/taxi_providers_manager_store");
        File geofences = file("location_triggers_state.dat");
        // Of these, the steps from 477 on are expected to remove the profile email, the gcm
        // actions file, app_infos and the taxi providers store, and to keep the geofences and taxi
        // config files.
        File taxiConfig = file("taxi_config_provider_1");

        AppDataManager manager = application.appDataManager;
        // Registering under the same name puts this table in place of the application's own.
        manager.registerPart("UPGRADER", new CleanupSteps());
        // Invalidating drops the finished result, so the next getTask runs the table again.
        manager.invalidate("UPGRADER");
        Task<Object> task = manager.getTask("UPGRADER");
        while (!task.isComplete()) {
            Thread.yield();
        }

        // The last step goes from 1752 to 1753.
        assertEquals(1753, manager.get("UPGRADER"));
        assertFalse(application.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE).contains("email"));
        assertFalse(gcmActions.exists());
        assertFalse(application.getSharedPreferences("app_infos", Context.MODE_PRIVATE).contains("count"));
        assertFalse(taxiProviders.exists());
        assertTrue(geofences.exists());
        assertTrue(taxiConfig.exists());
    }
}
