/*
 * The metro revision tables are checked against the app's real SQLite database under Robolectric.
 * A metro's revision row must exist, made by setRevision, before the loadedColumn flag can be
 * stored for it. activateRevision promotes the loaded revision and returns it, or -1 when there is
 * none. getRevision changes only at activation.
 */
package metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetroTablesTest {

    /**
     * The writable database of the app's helper, opened once for each test instance.
     */
    private final SQLiteDatabase db = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
    private final ServerId metroId = new ServerId(7);
    /**
     * A single shared instance that holds the column accessors used below.
     */
    private final MetroTables tables = MetroTables.INSTANCE;

    /** As the metro context loader stores a revision it fetched, activating it. */
    @Test
    public void storedRevisionIsLoadedAndActivated() {
        MetroTables.setRevision(db, metroId, 41);
        tables.loadedColumn.store(db, metroId, 41, Boolean.TRUE);
        assertEquals(41, MetroTables.activateRevision(db, metroId));

        // A newer revision fetched as a data update is loaded but waits for activation.
        MetroTables.setRevision(db, metroId, 42);
        tables.loadedColumn.store(db, metroId, 42, Boolean.TRUE);
        // After setRevision(42) the active revision stays 41 until activation, while the loaded
        // revision already reads 42.
        assertEquals(41, MetroTables.getRevision(db, metroId));
        assertEquals(42, MetroTables.getLoadedRevision(db, metroId));
        assertEquals(42, MetroTables.activateRevision(db, metroId));
        assertEquals(42, MetroTables.getRevision(db, metroId));

        assertTrue(tables.loadedColumn.load(db, metroId, 42));
        // A column never stored for a revision reads false.
        assertFalse(tables.shapes.load(db, metroId, 42));
        // The metro is listed once even though it has rows for two revisions.
        assertEquals(Collections.singletonList(metroId), MetroTables.getMetroIds(db));
    }

    /** A flag of a revision with no row stores nothing; a null value drops the revision's row. */
    @Test
    public void flagNeedsTheRevisionRowAndNullDropsIt() {
        // No row exists yet for revision 5, so the flag is dropped and reads false.
        tables.loadedColumn.store(db, metroId, 5, Boolean.TRUE);
        assertFalse(tables.loadedColumn.load(db, metroId, 5));
        // With nothing loaded, activation returns -1.
        assertEquals(-1, MetroTables.activateRevision(db, metroId));

        MetroTables.setRevision(db, metroId, 5);
        tables.loadedColumn.store(db, metroId, 5, Boolean.TRUE);
        // Storing null removes the revision's row. Afterwards no loaded revision remains and the
        // metro no longer appears in getMetroIds.
        tables.loadedColumn.store(db, metroId, 5, null);
        assertEquals(-1, MetroTables.getLoadedRevision(db, metroId));
        assertTrue(MetroTables.getMetroIds(db).isEmpty());
    }
}
