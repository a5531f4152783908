/*
 * Opens the SDK's SQLite file dorrono.db at schema version 16 through one shared helper. When the
 * file is new, onCreate builds the eight tables in a fixed order, GPS through trigger events. When
 * the stored version is older, onUpgrade hands the old and new version numbers to each table's
 * upgrade routine in that same order. getHelper is synchronized so that concurrent first calls
 * create only one instance.
 */
package com.dorrono.ecsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrono.ecsdk.database.schemes.ECDBAlertEvents;
import com.dorrono.ecsdk.database.schemes.ECDBEvents;
import com.dorrono.ecsdk.database.schemes.ECDBGPS;
import com.dorrono.ecsdk.database.schemes.ECDBLocation;
import com.dorrono.ecsdk.database.schemes.ECDBMedia;
import com.dorrono.ecsdk.database.schemes.ECDBMessageEvents;
import com.dorrono.ecsdk.database.schemes.ECDBReportEvents;
import com.dorrono.ecsdk.database.schemes.ECDBTable;
import com.dorrono.ecsdk.database.schemes.ECDBTriggerEvents;

import logging.Log2;

public class ECDatabaseHelper extends SQLiteOpenHelper {
    static final String dbName = "dorrono.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older database is
     * opened.
     */
    static final int dbVer = 16;

    private static ECDatabaseHelper instance;

    public ECDatabaseHelper(Context context) {
        super(context, dbName, null, dbVer);
    }

    /**
     * The helper keeps the context from the first call; later calls ignore their argument and
     * return the same helper.
     */
    public static synchronized ECDatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new ECDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public synchronized void close() {
        // Logs and then defers to SQLiteOpenHelper.close, which keeps the synchronized contract of
        // the base class.
        Log2.logger.d("Closed Database helper");
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        ECDBTable.onCreate(sqLiteDatabase, new ECDBGPS());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBLocation());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBMedia());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBEvents());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBMessageEvents());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBAlertEvents());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBReportEvents());
        ECDBTable.onCreate(sqLiteDatabase, new ECDBTriggerEvents());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBGPS());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBLocation());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBMedia());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBEvents());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBMessageEvents());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBAlertEvents());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBReportEvents());
        ECDBTable.onUpgrade(sqLiteDatabase, i, i2, new ECDBTriggerEvents());
    }
}
