/*
 * Clears the per-metro trip plan preferences for each metro id read from the local database. Each
 * id becomes a preference file name, for example id 12 gives trip_plan_prefs_12, and that file's
 * contents are erased.
 */
package app.upgrade.steps;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import metro.MetroTables;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.database.DatabaseHelper;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;
import java.util.Iterator;

/**
 * Clears the trip plan preferences kept for every stored metro.
 */
public final class TripPlanPrefsUpgrader2 implements UpgradeStep {
    @Override
    public final String toString() {
        return "Upgrader326To327";
    }

    @Override
    public final void upgrade(@NonNull RequestContext context)
            throws BadResponseException, ServerException, IOException {
        Context context2 = context.context;
        // The database is only read here, to list metro ids; it is not changed.
        SQLiteDatabase readableDatabase_2 = DatabaseHelper.get(context2).getReadableDatabase();
        Iterator it = MetroTables.getMetroIds(readableDatabase_2).iterator();
        while (it.hasNext()) {
            SharedPreferences sharedPreferences = context2
                    .getSharedPreferences("trip_plan_prefs_" + Integer.toString(((ServerId) it.next()).id), 0);
            if (sharedPreferences != null) {
                // apply writes asynchronously, so the cleared state may reach disk after upgrade
                // has returned.
                sharedPreferences.edit().clear().apply();
            }
        }
    }
}
