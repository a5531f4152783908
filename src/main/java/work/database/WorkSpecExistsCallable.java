/*
 * Runs a prepared Room query against the work database and reports whether the first column of the
 * first row is nonzero. It returns false when no row comes back. The cursor is closed on every
 * path, and the query is released when the callable is finalized.
 */
package work.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class WorkSpecExistsCallable implements Callable {
    public final WorkSpecQueries database;
    public final RoomSQLiteQuery statement;

    public WorkSpecExistsCallable(WorkSpecQueries dao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = dao_Impl;
        statement = roomSQLiteQuery;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(database.workDatabase, statement, false);
        try {
            // An empty result yields FALSE, not an exception. A first-column value of 1 gives TRUE
            // and 0 gives FALSE.
            Boolean valueOf = query.moveToFirst()
                    ? Boolean.valueOf(query.getInt(0) != 0)
                    : Boolean.FALSE;
            return valueOf;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
