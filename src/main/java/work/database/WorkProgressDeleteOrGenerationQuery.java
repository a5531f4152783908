/*
 * Reusable Room statement chosen by type. Type 0 clears every WorkProgress row and takes no
 * parameters; any other value raises one work spec's generation and needs only the id bound.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteOrGenerationQuery extends SharedSQLiteStatement {
    public final int queryType;

    public WorkProgressDeleteOrGenerationQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE FROM WorkProgress";
            default:
                // The increment happens in SQL, so each execution raises the stored value by
                // exactly one, for example from 2 to 3.
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
        }
    }
}
