/*
 * Fills a configuration table in the app database with two rows, runs ClearConfigurationJob, and
 * expects the table to be empty afterwards.
 */
package app.upgrade.steps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cytadex.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The job empties the stored configuration in the app's database, committed by the job queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearConfigurationJobTest {

    @Test
    public void runningTheJobDeletesEveryStoredConfiguration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
        // The test creates the table itself and runs the job on that same database.
        db.execSQL("CREATE TABLE configuration (metro_id INTEGER, data BLOB)");
        // Two rows, so that an empty table afterwards shows a delete of all rows, not of a single
        // one.
        db.execSQL("INSERT INTO configuration VALUES (1, x'00'), (2, x'01')");

        new ClearConfigurationJob(context).run();

        assertEquals(0, DatabaseUtils.queryNumEntries(db, "configuration"));
    }
}
