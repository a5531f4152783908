/*
 * Room insertion adapter that writes one SystemIdInfo row per entity. It binds the work spec id,
 * generation and system id to the three placeholders in column order. INSERT OR REPLACE makes a
 * row that collides with an existing key overwrite it instead of failing.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import sqlite.SqlStatement;

public final class SystemIdInfoInsertAdapter extends EntityInsertionAdapter {
    public SystemIdInfoInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(@NonNull SqlStatement supportSQLiteStatement, @NonNull Object obj) {
        // The cast expects only SystemIdInfo objects. Generation and system id are widened to long
        // for binding.
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        supportSQLiteStatement.bindString(1, systemIdInfo.workSpecId);
        supportSQLiteStatement.bindLong(2, (long) systemIdInfo.generation);
        supportSQLiteStatement.bindLong(3, (long) systemIdInfo.systemId);
    }
}
