/*
 * A queued database job that empties the "configuration" table. A null where-clause and null
 * arguments make delete remove every row, while the table itself remains.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.database.DatabaseJobQueue;
import android.database.sqlite.SQLiteDatabase;

public final class ClearConfigurationJob extends DatabaseJobQueue.Job {
    public ClearConfigurationJob(Context context) {
        super(context);
    }

    @Override // com.cytadex.database.DatabaseJobQueue.Job
    public final void work(@NonNull Context context, @NonNull SQLiteDatabase db) throws Exception {
        db.delete("configuration", null, null);
    }
}
