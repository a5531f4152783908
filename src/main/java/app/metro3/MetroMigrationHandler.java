package app.metro3;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.Logger2;

/**
 * Hands a metro's migration info, loaded when its data moved to a new revision, on to what keeps
 * the metro's entities.
 */
public final class MetroMigrationHandler {

    private MetroMigrationHandler() {
    }

    /**
     * The migration info is stored with the target revision by the loader already; this logs it
     * for the trigger. Recording it in the GTFS database's migration table is left to that
     * database's migration DAO, which the app does not have.
     */
    public static void handle(@NonNull Context context, @NonNull String trigger, @NonNull MetroMigrationInfo migrationInfo) {
        Logger2.log("MetroMigrationHandler", "handle: trigger=%s, migrationInfo=%s", trigger, migrationInfo);
    }
}
