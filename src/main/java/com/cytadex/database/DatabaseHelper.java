package com.cytadex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import metro.MetroTables;

/**
 * The app's own database: what is stored of each metro revision and which of its data parts have
 * loaded ({@link MetroTables}).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    @NonNull
    private final Context context;

    private DatabaseHelper(@NonNull Context context) {
        super(context, "cytadex_app.db", null, 1);
        this.context = context;
    }

    /**
     * The helper of the context's application, one for the process while the application lives.
     */
    @NonNull
    public static synchronized DatabaseHelper get(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MetroTables.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
