package com.cytadex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * Work on the app's database ({@link DatabaseHelper}), each job in a transaction of its own.
 */
public final class DatabaseJobQueue {

    private DatabaseJobQueue() {
    }

    /**
     * A unit of database work: {@link #run()} hands {@link #work} the application context and the
     * writable database, and commits only when work returns normally.
     */
    public abstract static class Job {

        @NonNull
        private final Context context;

        public Job(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        public abstract void work(@NonNull Context context, @NonNull SQLiteDatabase db) throws Exception;

        public final void run() throws Exception {
            SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
            db.beginTransactionNonExclusive();
            try {
                work(context, db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
