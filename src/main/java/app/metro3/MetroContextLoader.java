/*
 * Loads the metro context app data part, preferring a locally stored MetroAreaInfo and falling
 * back to the server. loadPart picks activation from GTFS store compatibility and picks a server
 * revision check from network and app state, then calls loadMetroContext. loadMetroContext reads
 * the stored revision and optionally activates one, and drops the local copy when its language
 * differs from the one GetMetroLanguageSyncUseCase returns. It downloads when nothing local
 * remains or the server revision differs, and may attach migration info. loadFromServer persists
 * the revision, loaded flag, language and context inside one database transaction. onDataUpdate
 * downloads a new revision and, when configuration allows, fetches and handles migration info.
 */
package app.metro3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.appdata.AppDataPart;
import app.appdata.AppDataPart2;
import config.AppConfiguration;
import config.ConfigKeys;
import app.core.MetroContext;
import app.core.StringIds;
import crash.CrashReporter;
import logging.Logger2;
import app.metrodata.MetroDataCleanupTask;
import metro.MetroTables;
import app.util.MapUtils;
import app.util.MiscUtils;
import app.util.NetworkUtils;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerException;
import com.cytadex.core.common.util.CompressUtils;
import com.cytadex.database.DatabaseHelper;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase;
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.util.HashSet;

public final class MetroContextLoader extends AppDataPart {

    public static boolean isMigrationSupported(@NonNull AppDataManager appDataManager) {
        // A missing CONFIGURATION part gives false rather than an exception.
        AppConfiguration appConfiguration = (AppConfiguration) appDataManager.getPart("CONFIGURATION");
        boolean booleanValue = appConfiguration != null && appConfiguration.get(ConfigKeys.METRO_MIGRATION_SUPPORTED).booleanValue();
        Logger2.log("MetroContextLoader", "isMigrationSupported=%s", Boolean.valueOf(booleanValue));
        return booleanValue;
    }

    public static MetroContext loadFromLocal(@NonNull Context context, @NonNull ServerId serverId, long revisionNumber) {
        Logger2.log("MetroContextLoader", "Load from local source: metroId=%s, metroRevision=%s", serverId, Long.valueOf(revisionNumber));
        // The context store is looked up through the metro component for this exact id and
        // revision; a null result means nothing is stored locally.
        MetroAreaInfo local = AppLocator.get(context, CytadexApplication.class).getMetroComponent(serverId, revisionNumber).getMetroContextStore().load(context);
        MetroContext metroContext = null;
        if (local != null) {
            metroContext = new MetroContext(local);
        }
        Logger2.log("MetroContextLoader", "Load from local source ended: isSuccess=%s", local != null);
        return metroContext;
    }

    /**
     * Downloads metro info for the requested revision and persists it. When shouldClear is true,
     * the revision is also activated inside the same transaction.
     */
    public static MetroAreaInfo loadFromServer(@NonNull RequestContext requestContext, @NonNull ServerId serverId, long revision, boolean shouldClear) throws IOException, ServerException {
        Object[] loadArgs = new Object[3];
        Context context = requestContext.context;
        loadArgs[0] = serverId;
        String metroLanguage = GetMetroLanguageSyncUseCase.invoke(context, Integer.toString(serverId.id));
        loadArgs[1] = Long.valueOf(revision);
        loadArgs[2] = metroLanguage;
        Logger2.log("MetroContextLoader", "Load from server: metroId=%s, metroRevision=%s, metroLanguage=%s", loadArgs);
        // A positive revision goes to the CDN server path and zero or less to the app server path.
        // For example, revision 0 uses server_path_app_server_url.
        Request2<MetroDataRequest, MetroDataResponse> request = new MetroDataRequest(requestContext, revision > 0 ? StringIds.server_path_cdn_server_url : StringIds.server_path_app_server_url, StringIds.api_path_metro_data_request_path, false, MetroDataResponse.class);
        request.addParameter("metroAreaId", Integer.toString(serverId.id));
        // Non-positive revisions are sent as -1, so both 0 and -5 become -1.
        request.addLongParameter(revision <= 0 ? -1L : revision, "metroRevisionNumber");
        if (metroLanguage != null) {
            request.addParameter("gtfsLanguage", metroLanguage);
        }
        Object[] storeArgs = new Object[2];
        MetroAreaInfo metroAreaInfo = request.execute().metroAreaInfo;
        // The stored id and revision come from the response, not the arguments, so they may differ
        // from what was requested.
        ServerId metroId = metroAreaInfo.metroId;
        storeArgs[0] = metroId;
        long metroRevision = metroAreaInfo.revision;
        storeArgs[1] = Long.valueOf(metroRevision);
        Logger2.log("MetroContextLoader", "Store locally: metroId=%s, metroRevision=%s", storeArgs);
        long storedRevision = metroAreaInfo.revision;
        SQLiteDatabase writableDatabase = DatabaseHelper.get(context).getWritableDatabase();
        // The revision, loaded flag, language and optional activation are written together. An
        // exception skips setTransactionSuccessful, so endTransaction rolls back the database
        // writes.
        writableDatabase.beginTransactionNonExclusive();
        try {
            MetroTables metroTables = MetroTables.INSTANCE;
            MetroTables.setRevision(writableDatabase, metroId, storedRevision);
            metroTables.loadedColumn.store(writableDatabase, metroId, storedRevision, Boolean.TRUE);
            SetMetroLanguageSyncUseCase.invoke(context, Integer.toString(metroId.id), metroAreaInfo.language);
            AppLocator appLocator = AppLocator.get(context, CytadexApplication.class);
            appLocator.getMetroComponent(metroId, metroRevision).getMetroContextStore().save(context, metroAreaInfo);
            if (shouldClear) {
                MetroTables.activateRevision(writableDatabase, metroId);
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return metroAreaInfo;
    }

    /**
     * Returns local or downloaded metro info, possibly carrying migration info. checkLanguage,
     * checkRevision and activate each turn on one step of the flow below.
     */
    public static MetroAreaInfo loadMetroContext(@NonNull Context context, @NonNull ServerId serverId, @NonNull AppDataManager appDataManager, boolean checkLanguage, boolean checkRevision, boolean activate) throws IOException, ServerException {
        RequestContext requestContext = new RequestContext(context, AppDataPart2.getRequestInfo(appDataManager), null);
        SQLiteDatabase readableDatabase = DatabaseHelper.get(context).getReadableDatabase();
        // This is the revision before any activation; it is later compared with the loaded
        // revision to decide whether migration info is needed.
        long currentRevision = MetroTables.getRevision(readableDatabase, serverId);
        long revision;
        if (activate) {
            // When activating, the revision returned by activateRevision replaces the stored one
            // for both the local load and any download.
            revision = MetroTables.activateRevision(readableDatabase, serverId);
        } else {
            revision = currentRevision;
        }
        MetroContext metroContextLoadFromLocal = loadFromLocal(context, serverId, revision);
        if (checkLanguage && metroContextLoadFromLocal != null) {
            MetroAreaInfo metroAreaInfo = metroContextLoadFromLocal.metroInfo;
            String language = metroAreaInfo.language;
            ServerId localMetroId = metroAreaInfo.metroId;
            // The comparison is null-safe. A mismatch deletes local data for that metro and
            // revision through MetroDataCleanupTask and forces a server load below.
            if (!MiscUtils.equalsNullSafe(language, GetMetroLanguageSyncUseCase.invoke(context, Integer.toString(localMetroId.id)))) {
                long localRevision = metroAreaInfo.revision;
                MapUtils.checkNotMainThread();
                new MetroDataCleanupTask(context, localMetroId, localRevision).run();
                metroContextLoadFromLocal = null;
            }
        }
        MetroAreaInfo metroAreaInfoLoadFromServer;
        // With no local copy, the revision is downloaded. With a local copy and checkRevision, a
        // MetroRevisionRequest decides: local 41 and server 42 reloads 42, while equal revisions
        // keep the local info.
        if (metroContextLoadFromLocal == null) {
            metroAreaInfoLoadFromServer = loadFromServer(requestContext, serverId, revision, activate);
        } else {
            metroAreaInfoLoadFromServer = metroContextLoadFromLocal.metroInfo;
            long serverRevision;
            if (checkRevision && (serverRevision = new MetroRevisionRequest(requestContext, serverId).execute().revisionNumber) != metroAreaInfoLoadFromServer.revision) {
                metroAreaInfoLoadFromServer = loadFromServer(requestContext, serverId, serverRevision, activate);
            }
        }
        // -1 stands for no loaded info, which blocks the migration step.
        long loadedRevision = metroAreaInfoLoadFromServer != null ? metroAreaInfoLoadFromServer.revision : -1L;
        // Migration is fetched only when activating, the revision changed, no migration info is
        // attached yet, and configuration allows it. For example, current 41 and loaded 42 request
        // migration from 41 to 42 under the trigger "metro_activation".
        if (activate && loadedRevision != -1 && currentRevision != loadedRevision && metroAreaInfoLoadFromServer.migrationInfo == null && isMigrationSupported(appDataManager)) {
            return MetroAreaInfo.withMigrationInfo(metroAreaInfoLoadFromServer, loadMigrationInfo(context, "metro_activation", serverId, currentRevision, loadedRevision));
        }
        return metroAreaInfoLoadFromServer;
    }

    /**
     * Fetches dirty-id migration info between two revisions and stores it for the target revision.
     * Any failure is logged, reported to CrashReporter and returned as null, so callers go on
     * without migration.
     */
    public static MetroMigrationInfo loadMigrationInfo(@NonNull Context context, @NonNull String trigger, @NonNull ServerId serverId, long revision, long revision2) {
        try {
            CompressUtils.CompressionMode compressionMode = CompressUtils.getCompressionMode(context);
            Logger2.log("MetroContextLoader", "Load migration information: metroId=%s, fromRevision=%s, toRevision=%s, compressionMode=%s", serverId, Long.valueOf(revision), Long.valueOf(revision2), compressionMode);
            MetroMigrationInfo migrationInfo = new DirtyIdsRequest(context, trigger, serverId, revision, revision2, compressionMode).execute().migrationInfo;
            Logger2.log("MetroContextLoader", "Store migration information: migrationInfo=%s", migrationInfo);
            // The store is chosen from the response's metroId and toMetroRevision, not from the
            // arguments.
            AppLocator.get(context, CytadexApplication.class).getMetroComponent(migrationInfo.metroId, migrationInfo.toMetroRevision).getMetroContextStore().saveMigrationInfo(context, migrationInfo);
            return migrationInfo;
        } catch (Exception e) {
            Logger2.logError("MetroContextLoader", e, "Failed to load or store metro migration info!");
            CrashReporter.getInstance().report(new IOException("Unable to download metro migration info!", e));
            return null;
        }
    }

    @Override
    @NonNull
    public final HashSet getRequiredParts(@NonNull Context context) {
        HashSet requiredParts = super.getRequiredParts(context);
        requiredParts.remove("METRO_CONTEXT");
        // Both parts are read via getPart in loadPart and in isMigrationSupported, so they are
        // declared as required.
        requiredParts.add("CONFIGURATION");
        requiredParts.add("GTFS_CONFIGURATION");
        return requiredParts;
    }

    @Override
    public final Object loadPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String str) throws IOException, AppDataPartLoadFailedException, ServerException {
        boolean networkConnected = NetworkUtils.isNetworkConnected(context);
        // activate stays true unless GTFS is enabled, a revision and a loaded revision both exist,
        // and that loaded revision's GTFS store reports it is not compatible with the configured
        // gtfsVersion.
        boolean activate = true;
        // The server revision is checked only when the network is connected and the application
        // state is active.
        boolean checkRevision = networkConnected && CytadexApplication.state.isActive;
        GtfsConfiguration gtfsConfiguration = (GtfsConfiguration) appDataManager.getPart("GTFS_CONFIGURATION");
        if (gtfsConfiguration.isEnabled()) {
            ServerId metroId = AppDataPart.getMetroId(appDataManager);
            SQLiteDatabase readableDatabase = DatabaseHelper.get(context).getReadableDatabase();
            if (MetroTables.getRevision(readableDatabase, metroId) != -1) {
                SQLiteDatabase loadedDatabase = DatabaseHelper.get(context).getReadableDatabase();
                long loadedRevision = MetroTables.getLoadedRevision(loadedDatabase, metroId);
                if (loadedRevision != -1) {
                    activate = AppLocator.get(context, CytadexApplication.class).getMetroComponent(metroId, loadedRevision).getGtfsStore().isCompatible(context, gtfsConfiguration.gtfsVersion);
                }
            }
        }
        // The language check is always on for this load path.
        MetroAreaInfo metroAreaInfo = loadMetroContext(context, AppDataPart.getMetroId(appDataManager), appDataManager, true, checkRevision, activate);
        if (metroAreaInfo == null) {
            // A null result yields a null part instead of an empty context.
            return null;
        }
        return new MetroContext(metroAreaInfo);
    }

    @Override
    public final boolean isLoaded(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId serverId, long revision) {
        // Boolean.TRUE.equals treats a missing flag the same as false.
        boolean isLoaded = Boolean.TRUE.equals(MetroTables.INSTANCE.loadedColumn.load(DatabaseHelper.get(context).getReadableDatabase(), serverId, revision));
        Logger2.log("MetroContextLoader", "metroId=%s, metroRevision=%s, isLoaded=%s", serverId, Long.valueOf(revision), Boolean.valueOf(isLoaded));
        return isLoaded;
    }

    @Override
    public final Object loadLocalPart(@NonNull final Context context, @NonNull AppDataManager appDataManager, @NonNull final ServerId serverId, final long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        return loadFromLocal(context, serverId, revision);
    }

    @Override
    public final Object loadServerPart(@NonNull final RequestContext requestContext, @NonNull AppDataManager appDataManager, @NonNull final ServerId serverId, final long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        // Downloads without activating the revision.
        MetroContext metroContext = new MetroContext(loadFromServer(requestContext, serverId, revision, false));
        return metroContext;
    }

    @Override
    public final Object onDataUpdate(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId serverId, long newMetroRevision) throws AppDataPartLoadFailedException, IOException, ServerException {
        Logger2.log("MetroContextLoader", "onDataUpdateHint: load the new metro information.");
        // The new revision is downloaded without activation.
        MetroAreaInfo metroAreaInfoLoadFromServer = loadFromServer(new RequestContext(context, AppDataPart2.getRequestInfo(appDataManager), null), serverId, newMetroRevision, false);
        // Migration runs only when the response has no migration info, configuration supports it
        // and the revisions differ. For example, stored 41 and loaded 42 fetch and handle
        // migration from 41 to 42 under "metro_data_update".
        if (metroAreaInfoLoadFromServer.migrationInfo == null && isMigrationSupported(appDataManager)) {
            long oldMetroRevision = MetroTables.getRevision(DatabaseHelper.get(context).getReadableDatabase(), serverId);
            long loadedRevision = metroAreaInfoLoadFromServer.revision;
            Logger2.log("MetroContextLoader", "onDataUpdateHint: migrate metro entities - fromRevision=%s, toRevision=%s", Long.valueOf(oldMetroRevision), Long.valueOf(loadedRevision));
            if (oldMetroRevision != loadedRevision) {
                MetroMigrationInfo migrationInfo = loadMigrationInfo(context, "metro_data_update", serverId, oldMetroRevision, loadedRevision);
                metroAreaInfoLoadFromServer = MetroAreaInfo.withMigrationInfo(metroAreaInfoLoadFromServer, migrationInfo);
                // If fetching migration info failed, the new context is still returned with null
                // migration info and no handling runs.
                if (migrationInfo != null) {
                    MetroMigrationHandler.handle(context, "metro_data_update", migrationInfo);
                }
            }
        }
        return new MetroContext(metroAreaInfoLoadFromServer);
    }
}
