/*
 * Decides whether the static GTFS data a metro revision needs is present and, when it is not,
 * downloads only what is missing. The wanted parts come from the GTFS configuration entry's
 * gtfsFlags, masked with 0xf3f. getAvailableParts builds a matching bit set from the revision
 * columns in the database, and loadServerPart subtracts it so that only absent parts reach
 * PartDownloadTask. isLoaded asks the metro component's GTFS store instead, and loadLocalPart
 * turns its answer into TRUE or null. onDataUpdate runs the server load only outside restricted
 * mode and off metered networks.
 */
package app.appdata.parts;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.database.DatabaseHelper;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.request.RequestContext;
import app.core.MetroContext;
import gtfs.PartDownloadTask;
import logging.Logger;
import metro.MetroComponent;
import metro.MetroTables;

import java.io.IOException;
import java.util.HashSet;

/**
 * An {@link AppDataPartLoader} that loads all the GTFS data.
 */
public final class GtfsDataPart extends app.appdata.AppDataPart
{
    /**
     * Get the available GTFS parts from the metro database.
     * @return The available GTFS parts.
     */
    public static int getAvailableParts(@NonNull Context context, @NonNull MetroTables MetroTables, @NonNull ServerId metroId, long revision) {
        // Boolean.TRUE.equals counts only a TRUE result, so a null or FALSE column leaves its bit
        // clear. For example, if only metroRevision and shapes are TRUE, the result is 0x1 | 0x200
        // = 0x201.
        SQLiteDatabase db = DatabaseHelper.get(context).getReadableDatabase();

        // Each available part sets its own bit.
        int availableParts = 0;

        if (Boolean.TRUE.equals(MetroTables.metroRevision.load(db, metroId, revision))) {
            availableParts |= 1;
        }

        if (Boolean.TRUE.equals(MetroTables.routes.load(db, metroId, revision))) {
            availableParts |= 2;
        }

        if (Boolean.TRUE.equals(MetroTables.agencies.load(db, metroId, revision))) {
            availableParts |= 4;
        }

        if (Boolean.TRUE.equals(MetroTables.templates.load(db, metroId, revision))) {
            availableParts |= 8;
        }

        if (Boolean.TRUE.equals(MetroTables.bicycleProviders.load(db, metroId, revision))) {
            availableParts |= 0x100;
        }

        if (Boolean.TRUE.equals(MetroTables.shapes.load(db, metroId, revision))) {
            availableParts |= 0x200;
        }

        if (Boolean.TRUE.equals(MetroTables.lineUserReportCategories.load(db, metroId, revision))) {
            // Line report categories take 0x800 and stop report categories take 0x400, so the bits
            // do not follow the order the checks run in.
            availableParts |= 0x800;
        }

        if (Boolean.TRUE.equals(MetroTables.stopUserReportCategories.load(db, metroId, revision))) {
            availableParts |= 0x400;
        }

        return availableParts;
    }

    /**
     * Waits for the GTFS configuration too, which names the parts to download.
     */
    @NonNull
    @Override
    public HashSet<String> getRequiredParts(@NonNull Context context) {
        HashSet<String> requiredParts = super.getRequiredParts(context);
        // isLoaded and loadServerPart both cast the entry stored under this key, so the
        // configuration must be loaded before this part runs.
        requiredParts.add("GTFS_CONFIGURATION");
        return requiredParts;
    }

    @Override
    public final boolean isLoaded(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) {
        GtfsConfiguration gtfsConfig = (GtfsConfiguration) appDataManager.get("GTFS_CONFIGURATION");
        // A zero flag set asks for no GTFS parts, so there is nothing to wait for and the store is
        // not consulted.
        if (gtfsConfig.gtfsFlags == 0) {
            return true;
        }

        AppLocator appLocator = AppLocator.get(context, CytadexApplication.class);
        MetroComponent metroDao = appLocator.getMetroComponent(metroId, revision);

        // 0xf3f keeps bits 0 to 5 and 8 to 11 and drops bits 6, 7 and anything above 11; for
        // example, gtfsFlags 0x10C3 becomes 0x003.
        int parts = gtfsConfig.gtfsFlags & 0xf3f;

        return metroDao.getGtfsStore().hasParts(context, parts);
    }

    @Nullable
    @Override
    public final Object loadLocalPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        // Only the local check is done here; when data is missing this returns null and leaves the
        // download to the server path.
        if (isLoaded(context, appDataManager, metroId, revision)) {
            return Boolean.TRUE;
        }

        return null;
    }

    @Nullable
    @Override
    public final Object onDataUpdate(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) throws AppDataPartLoadFailedException, IOException, ServerException {
        if (CytadexApplication.isRestrictedMode()) {
            return null;
        }

        // Skip the download while on a metered connection.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated as unmetered, so the download still goes ahead.
        if (connMgr != null && connMgr.isActiveNetworkMetered()) {
            return null;
        }

        return loadServerPart(new RequestContext(context, getRequestInfo(appDataManager), null), appDataManager, metroId, revision);
    }

    @Override
    public final Boolean loadServerPart(@NonNull RequestContext requestContext, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        try {
            Context context = requestContext.context;

            MetroTables metroTables = MetroTables.INSTANCE;
            // The tables are created before getAvailableParts reads from them.
            MetroTables.ensureCreated(context);

            String cityCode = ((MetroContext) appDataManager.get("METRO_CONTEXT")).metroInfo.cityCode;
            int parts = ((GtfsConfiguration) appDataManager.get("GTFS_CONFIGURATION")).gtfsFlags & 0xf3f;

            int availableParts = getAvailableParts(context, metroTables, metroId, revision);
            // Clears the bits already present; for example, wanted 0x20F with available 0x003
            // leaves 0x20C to download.
            parts = parts & (~availableParts);
            if (parts == 0) {
                // NOTE: Means all wanted data has downloaded.
                return Boolean.TRUE;
            }

            PartDownloadTask task = new PartDownloadTask(context, metroId, revision, cityCode, parts, false);
            // run() is called directly, and TRUE is returned once it completes without throwing.
            task.run();
            return Boolean.TRUE;
        } catch (Exception e) {
            Logger.logError("GtfsStaticDataDownloader", e, "Failed to download static GTFS files!");
            throw new IOException("Failed to download static GTFS files!", e);
        }
    }
}
