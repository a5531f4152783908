/*
 * Decides whether GTFS offline data is active for a metro by reading the shared GTFS
 * configuration, and whether a dynamic-data downloader is present, from values held in the
 * app-data manager.
 */
package app.appdata.parts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.request.RequestContext;

import java.io.IOException;

public final class GtfsEnabledPartLoader extends CoalescedAppDataLoader {
    @Override
    public final Object checkEnabled(@NonNull Context context, @NonNull AppDataManager adm, @NonNull ServerId metroId, long metroRev) throws IOException, AppDataPartLoadFailedException, ServerException {
        GtfsConfiguration gtfsConfig = (GtfsConfiguration) adm.get("GTFS_CONFIGURATION");
        return gtfsConfig.isDisabled() ? null : Boolean.TRUE;
    }

    @Override
    public final Object hasDynamicDataDownloader(@NonNull RequestContext requestContext, @NonNull AppDataManager adm, @NonNull ServerId metroId, long metroRev) throws IOException, AppDataPartLoadFailedException, ServerException {
        Object gtfsDynamicDataDownloaderLoader = adm.getOrDefault("GTFS_DYNAMIC_DATA_DOWNLOADER", false);
        return gtfsDynamicDataDownloaderLoader != null;
    }
}
