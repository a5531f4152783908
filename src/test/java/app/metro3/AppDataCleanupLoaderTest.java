/*
 * Stores revisions 6 and 7 of metro 5, each marked loaded and each with one shapes row, activates
 * 7, and creates a file inside revision 6's directory. AppDataCleanupLoader then runs twice. With
 * a random UUID it returns FALSE and leaves both revisions. With the manager's own id it returns
 * TRUE, deletes revision 6's rows and directory, and keeps revision 7 active.
 */
package app.metro3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.cytadex.CytadexApplication;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import metro.MetroContextStore;
import metro.MetroTables;

import java.io.File;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataCleanupLoaderTest {

    private final CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    private final ServerId metroId = new ServerId(5);

    @Test
    public void onlyTheLoaderOfTheRunningManagerDeletesTheMetrosInactiveRevisions() throws Exception {
        SQLiteDatabase db = DatabaseHelper.get(app).getWritableDatabase();
        MetroTables.createTables(db);
        // Two revisions with one shapes row each, so the counts start at 2 and must drop to 1.
        for (long revision = 6; revision <= 7; revision++) {
            MetroTables.setRevision(db, metroId, revision);
            MetroTables.INSTANCE.loadedColumn.store(db, metroId, revision, Boolean.TRUE);
            db.execSQL("INSERT INTO shapes (metro_id, revision, shape_id, shape_polyline) VALUES (?, ?, 1, 'abc');", new Object[]{metroId.id, revision});
        }
        // Activation settles on 7, which leaves 6 as the inactive revision for the cleanup to
        // delete.
        assertEquals(7, MetroTables.activateRevision(db, metroId));
        File oldRevisionDir = MetroContextStore.getRevisionDir(app, metroId, 6);
        // mkdirs must return true, so the revision directory must not exist before the test makes
        // it. Otherwise the assertion fails.
        assertTrue(new File(oldRevisionDir, "metro_context").getParentFile().mkdirs() && new File(oldRevisionDir, "metro_context").createNewFile());

        // The UUID cannot match appDataManager.id, so the loader does nothing, and both revision
        // rows are still there afterwards.
        assertEquals(Boolean.FALSE, new AppDataCleanupLoader(UUID.randomUUID()).load(app, app.appDataManager, "APP_DATA_CLEANUP"));
        assertEquals(2, count(db, "revisions"));

        assertEquals(Boolean.TRUE, new AppDataCleanupLoader(app.appDataManager.id).load(app, app.appDataManager, "APP_DATA_CLEANUP"));
        assertEquals(1, count(db, "revisions"));
        // Only revision 6's shapes row goes; revision 7's row stays with its revision.
        assertEquals(1, count(db, "shapes"));
        assertEquals(7, MetroTables.getRevision(db, metroId));
        assertFalse(oldRevisionDir.exists());
    }

    private static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }
}
