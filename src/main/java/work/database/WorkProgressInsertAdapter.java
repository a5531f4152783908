/*
 * Room insertion adapter that stores a work spec's progress as a blob keyed by its id. INSERT OR
 * REPLACE keeps one progress row per work spec id by overwriting any existing one.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.work.Data;

import sqlite.SqlStatement;

public final class WorkProgressInsertAdapter extends EntityInsertionAdapter {
    public WorkProgressInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull SqlStatement supportSQLiteStatement, @NonNull Object obj) {
        WorkProgress workProgress = (WorkProgress) obj;
        supportSQLiteStatement.bindString(1, workProgress.workSpecId);
        // The progress Data is turned into a byte array by Data.b_2.b before binding, because the
        // column takes a blob.
        byte[] progressBytes = Data.b_2.b(workProgress.progress);
        supportSQLiteStatement.bindBlob(2, progressBytes);
    }
}
