package metro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import app.metrodata.MetroDataCleanupTask;
import app.revision.column.BooleanRevisionColumn;

import com.cytadex.database.DatabaseHelper;
import com.cytadex.database.DatabaseUtils;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.List;

/**
 * The metro tables of the app's database. revisions: a row per stored metro revision, the active
 * one marked, with a column per data part saying whether the part has loaded for that revision;
 * shapes: the shapes' polylines of each revision.
 */
public final class MetroTables {

    public static final MetroTables INSTANCE = new MetroTables();

    /** The metro context (METRO_CONTEXT) of the revision is stored. */
    public final BooleanRevisionColumn loadedColumn = new BooleanRevisionColumn("metro_context_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn metroRevision = new BooleanRevisionColumn("metro_data_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn routes = new BooleanRevisionColumn("routes_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn agencies = new BooleanRevisionColumn("agencies_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn templates = new BooleanRevisionColumn("templates_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn bicycleProviders = new BooleanRevisionColumn("bicycle_providers_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn shapes = new BooleanRevisionColumn("shapes_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn lineUserReportCategories = new BooleanRevisionColumn("line_report_categories_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn stopUserReportCategories = new BooleanRevisionColumn("stop_report_categories_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn images = new BooleanRevisionColumn("images_loaded", Boolean.FALSE);
    public final BooleanRevisionColumn lineGroups = new BooleanRevisionColumn("line_groups_loaded", Boolean.FALSE);

    /** The syncable line group ids of the revision are stored (MetroLineGroupSyncJob). */
    public static final Table SYNCABLE_LINE_GROUPS = new Table(new BooleanRevisionColumn("syncable_line_groups_loaded", Boolean.FALSE));

    /** Stored data of a metro revision, whose revisions column tells whether it is stored. */
    public static final class Table {
        @NonNull
        public final BooleanRevisionColumn revisionColumn;

        Table(@NonNull BooleanRevisionColumn revisionColumn) {
            this.revisionColumn = revisionColumn;
        }
    }

    private MetroTables() {
    }

    public static void createTables(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS revisions (metro_id INTEGER NOT NULL, revision INTEGER NOT NULL, is_active INTEGER NOT NULL DEFAULT 0, "
                + "metro_context_loaded INTEGER, metro_data_loaded INTEGER, routes_loaded INTEGER, agencies_loaded INTEGER, templates_loaded INTEGER, "
                + "bicycle_providers_loaded INTEGER, shapes_loaded INTEGER, line_report_categories_loaded INTEGER, stop_report_categories_loaded INTEGER, "
                + "images_loaded INTEGER, line_groups_loaded INTEGER, syncable_line_groups_loaded INTEGER, PRIMARY KEY (metro_id, revision));");
        db.execSQL("CREATE TABLE IF NOT EXISTS shapes (metro_id INTEGER NOT NULL, revision INTEGER NOT NULL, shape_id INTEGER NOT NULL, shape_polyline TEXT NOT NULL, "
                + "PRIMARY KEY (metro_id, revision, shape_id));");
    }

    /**
     * Makes sure the app's database and its metro tables exist.
     */
    public static void ensureCreated(@NonNull Context context) {
        createTables(DatabaseHelper.get(context).getWritableDatabase());
    }

    /**
     * Adds the revision's row (nothing loaded, not active) unless it is there.
     */
    public static void setRevision(@NonNull SQLiteDatabase db, @NonNull ServerId metroId, long revision) {
        db.execSQL("INSERT " + DatabaseUtils.getConflictAlgorithm(SQLiteDatabase.CONFLICT_IGNORE) + " INTO revisions (metro_id, revision) VALUES (?, ?);",
                new Object[]{metroId.id, revision});
    }

    /**
     * The active revision of the metro, or -1 when none is.
     */
    public static long getRevision(@NonNull SQLiteDatabase db, @NonNull ServerId metroId) {
        return queryRevision(db, "SELECT revision FROM revisions WHERE metro_id = ? AND is_active = 1;", metroId);
    }

    /**
     * The newest revision of the metro whose metro context is stored, or -1 when none is.
     */
    public static long getLoadedRevision(@NonNull SQLiteDatabase db, @NonNull ServerId metroId) {
        return queryRevision(db, "SELECT MAX(revision) FROM revisions WHERE metro_id = ? AND " + INSTANCE.loadedColumn.columnName + " = 1;", metroId);
    }

    /**
     * Makes the newest loaded revision of the metro the active one, and returns the active revision
     * (-1 when no revision has loaded).
     */
    public static long activateRevision(@NonNull SQLiteDatabase db, @NonNull ServerId metroId) {
        long loadedRevision = getLoadedRevision(db, metroId);
        if (loadedRevision != -1) {
            db.execSQL("UPDATE revisions SET is_active = (revision = ?) WHERE metro_id = ?;", new Object[]{loadedRevision, metroId.id});
        }
        return getRevision(db, metroId);
    }

    /**
     * The metros that have a stored revision.
     */
    @NonNull
    public static List<ServerId> getMetroIds(@NonNull SQLiteDatabase db) {
        List<ServerId> metroIds = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT metro_id FROM revisions;", null)) {
            while (cursor.moveToNext()) {
                metroIds.add(new ServerId(cursor.getInt(0)));
            }
        }
        return metroIds;
    }

    /**
     * Deletes what is stored of every metro revision other than its metro's active one; a metro
     * with no active revision keeps all of its revisions.
     */
    public static void cleanup(@NonNull Context context) {
        SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
        createTables(db);
        List<long[]> staleRevisions = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT metro_id, revision FROM revisions WHERE is_active = 0 AND metro_id IN "
                + "(SELECT metro_id FROM revisions WHERE is_active = 1);", null)) {
            while (cursor.moveToNext()) {
                staleRevisions.add(new long[]{cursor.getInt(0), cursor.getLong(1)});
            }
        }
        for (long[] staleRevision : staleRevisions) {
            new MetroDataCleanupTask(context, new ServerId((int) staleRevision[0]), staleRevision[1]).run();
        }
    }

    private static long queryRevision(SQLiteDatabase db, String sql, ServerId metroId) {
        try (Cursor cursor = db.rawQuery(sql, DatabaseUtils.createSelectionArgs(Integer.toString(metroId.id)))) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        }
    }
}
