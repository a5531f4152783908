/*
 * Runs MiscStorageUpgrader in two ways. First it goes through a table that holds it at its
 * versions, with the stored version set to 599. Then it calls variant 0 directly. The table run is
 * checked for which stores are cleared and which remain. The direct call is checked for emptying
 * stores/navigation while keeping that directory and leaving other stores alone.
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
import com.cytadex.upgrade.FullTransitStopRepository;
import com.cytadex.upgrade.UpgradeStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * An install stored at version 599 walks the upgrade table to the running version (1753): the
 * MiscStorageUpgrader steps at 601 and 1652 run, the one at 115 does not; that one empties the
 * navigation store but keeps its directory.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscStorageUpgraderTest {

    /** The upgrade table's entries from 115 on, with MiscStorageUpgrader at its versions. */
    private static final class MiscSteps extends CachedAwsCredentials {
        @NonNull
        @Override
        public SparseArray<SparseArray<UpgradeStep>> buildUpgradeSteps() {
            SparseArray<SparseArray<UpgradeStep>> upgradeMap = new SparseArray<>();
            // This list is not sorted; an entry's index is its variant. 115 gives 0, 1652 gives 1,
            // 301 gives 2, 387 gives 3, 437 gives 4, 499 gives 5 and 601 gives 6.
            int[] versions = {115, 1652, 301, 387, 437, 499, 601};
            for (int version = 115; version < 1753; version++) {
                // Scans the whole list for the current version and leaves -1 when none matches.
                int variant = -1;
                for (int i = 0; i < versions.length; i++) {
                    variant = versions[i] == version ? i : variant;
                }
                // Versions with a variant get that upgrader and all others get DEFAULT_STEP; every
                // step moves up by exactly one version.
                upgradeMap.append(version, stepTo(version + 1, variant >= 0 ? new MiscStorageUpgrader(variant) : DEFAULT_STEP));
            }
            return upgradeMap;
        }
    }

    private final CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();

    private File file(String name) throws IOException {
        File file = new File(application.getFilesDir(), name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void theStepsFromTheStoredVersionOnRun() throws IOException {
        // The application's own upgrade ran at start from no stored version; this table runs in its place.
        Task<Object> started = application.appDataManager.getTask("UPGRADER");
        while (!started.isComplete()) {
            Thread.yield();
        }
        // From 599 on, the run reaches 601 (variant 6) and 1652 (variant 1), but not 115 (variant
        // 0).
        application.getSharedPreferences("com.cytadex.upgrade_manager", Context.MODE_PRIVATE).edit().putInt("upgraded_version", 599).commit();
        application.getSharedPreferences("ride_sharing_shuttles", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        // A file in its own directory, so the test can check that the directory itself is gone.
        File tracking = file("stores/smart_location_tracking/points");
        File navigation = file("stores/navigation/route");

        AppDataManager manager = application.appDataManager;
        manager.registerPart("UPGRADER", new MiscSteps());
        manager.invalidate("UPGRADER");
        Task<Object> task = manager.getTask("UPGRADER");
        // The test spins until the rerun of the upgrade task completes.
        while (!task.isComplete()) {
            Thread.yield();
        }

        assertEquals(1753, manager.get("UPGRADER"));
        // The whole tracking directory is removed, not just the points file.
        assertFalse(tracking.getParentFile().exists());
        assertFalse(application.getSharedPreferences("ride_sharing_shuttles", Context.MODE_PRIVATE).contains("count"));
        // The navigation route survives because variant 0 is not part of this run.
        assertTrue(navigation.exists());
    }

    @Test
    public void theNavigationStoreIsEmptiedAndKept() throws IOException {
        File route = file("stores/navigation/routes/1");
        File other = file("stores/other");

        // Variant 0 is called directly here, outside the table.
        new MiscStorageUpgrader(0).upgrade(new FullTransitStopRepository(application));

        // The routes directory inside the navigation store is deleted along with its file.
        assertFalse(route.getParentFile().exists());
        // stores/navigation itself is kept as a directory.
        assertTrue(route.getParentFile().getParentFile().isDirectory());
        // Files outside the navigation store are left untouched.
        assertTrue(other.exists());
    }
}
