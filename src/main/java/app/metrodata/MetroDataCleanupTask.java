/*
 * run deletes the revision's rows from the revisions and shapes tables in one transaction. It then
 * removes the revision's directory from disk, with each directory's entries before the directory
 * itself.
 */
package app.metrodata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import metro.MetroContextStore;

import java.io.File;

/**
 * Deletes what is stored of one metro revision: its row of the revisions table (so nothing of it
 * counts as loaded), its shapes and its files.
 */
public final class MetroDataCleanupTask implements Runnable {

    @NonNull
    public final Context context;
    @NonNull
    public final ServerId metroId;
    public final long revision;

    public MetroDataCleanupTask(@NonNull Context context, @NonNull ServerId metroId, long revision) {
        this.context = context;
        this.metroId = metroId;
        this.revision = revision;
    }

    @Override
    public void run() {
        SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
        // Both deletes bind the metro id first and the revision second, matching the order of
        // their placeholders.
        String[] args = {Integer.toString(metroId.id), Long.toString(revision)};
        // If a delete throws, endTransaction runs without setTransactionSuccessful, so neither
        // delete is kept and the files are left in place.
        db.beginTransactionNonExclusive();
        try {
            db.delete("revisions", "metro_id = ? AND revision = ?", args);
            db.delete("shapes", "metro_id = ? AND revision = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Files are removed only after both table deletes have been committed.
        delete(MetroContextStore.getRevisionDir(context, metroId, revision));
    }

    private static void delete(@NonNull File file) {
        // listFiles gives null for a plain file or an unreadable path, so then only the path
        // itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Runs after the children are deleted, because File.delete does not remove a directory
        // that still has entries. The result is ignored.
        file.delete();
    }
}
