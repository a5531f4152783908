/*
 * Supplies a metro's static line maps as an app data part, keyed by configuration locale. The
 * local load returns the default holder's map. The network load requests the map from the CDN. Any
 * request failure is reported and treated as no response, and the stored map is refreshed and
 * returned instead. When a response arrives, it is returned without writing if it is not expired
 * and the store already has lines; otherwise it is written through a fetch job first.
 */
package app.metro;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metroentities.MetroEntityHelper;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.users.MVStaticLineMapResponse;

import app.collections3.CollectionConverters;
import app.core.MetroContext;
import crash.CrashReporter;
import dataparts.AppDataPart;
import entities.MetroEntityStore;
import holders.MetroLineMapHolder;
import linemaps.DefaultLineMapHolder;
import lines.StaticLineMap;
import metrodata.MetroEntitiesProvider;
import app.bridge.UriServerRequest;
import app.bridge.ThriftResponseRequest;
import stores.MetroLineMapStore;
import app.util.CompatUtils;

import java.io.IOException;
import java.util.List;

import org.apache.thrift.TBase;

public final class MetroLineMapLoader extends AppDataPart {
    @Override
    public final Object getConfigurationKey(@NonNull Configuration configuration) {
        // Using the locale as the configuration key gives a distinct cached value per locale.
        return CompatUtils.getLocale(configuration);
    }

    @Override
    public final Object loadLocalData(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId,
                                      long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        DefaultLineMapHolder defaultLineMapHolder = DefaultLineMapHolder.getInstance();
        // Ignores the metro and revision, so every metro gets the same default map here.
        return defaultLineMapHolder.lineMap;
    }

    @Override
    public final Object loadData(@NonNull RequestContext requestContext, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision)
            throws IOException, AppDataPartLoadFailedException, ServerException {
        MetroContext metroContext = (MetroContext) appDataManager.get("METRO_CONTEXT");
        LineMapResponseParser lineMapResponse = null;
        try {
            Uri uri = UriServerRequest.buildUri(requestContext.appContext, R.string.server_path_cdn_server_url,
                    R.string.api_path_transportation_maps_path, "", requestContext.session, metroContext);
            lineMapResponse = (LineMapResponseParser) new UriServerRequest<>(requestContext, uri, LineMapResponseParser.class).execute();
        } catch (Exception ex) {
            CrashReporter.getInstance().report(ex);
        }
        Context context = requestContext.appContext;
        MetroEntityStore entityStore = (MetroEntitiesProvider) AppLocator.get(context, CytadexAppApplication.class).getMetroDataStore(metroId, revision);
        MetroLineMapStore lineMapStore;
        List<StaticLineMap> lineMap;
        // A response without a parsed map is handled like a failed request.
        if (lineMapResponse == null || lineMapResponse.lineMap == null) {
            lineMapStore = entityStore.get(MetroLineMapStore.class);
            lineMapStore.refresh(context);
            lineMap = lineMapStore.lines;
        } else {
            // A stored line map is kept unless the response requires replacing it
            if (!lineMapResponse.isExpired()) {
                lineMapStore = entityStore.get(MetroLineMapStore.class);
                lineMapStore.refresh(context);
                if (!lineMapStore.lines.isEmpty()) {
                    lineMap = (List<StaticLineMap>) lineMapResponse.lineMap;
                    return lineMap;
                }
            }
            MetroLineMapHolder lineMapHolder = (MetroLineMapStore) entityStore.get(MetroLineMapStore.class);
            MetroLineMapStore.MetroLineMapFetchJob fetchJob = new MetroLineMapStore.MetroLineMapFetchJob(context, lineMapHolder.getMetroId(), lineMapHolder.getRevision(), (List<StaticLineMap>) lineMapResponse.lineMap);
            // run executes the job on the calling thread, so the map is stored before it is
            // returned.
            fetchJob.run();
            lineMap = (List<StaticLineMap>) lineMapResponse.lineMap;
        }
        return lineMap;
    }

    public static class LineMapResponseParser extends ThriftResponseRequest {
        public LineMapResponseParser() {
            super(MVStaticLineMapResponse.class);
        }

        @Override
        public final Object parseResponse(TBase base) throws BadResponseException {
            // Converts the response's staticLineMap collection into a list through
            // MetroEntityHelper, which becomes lineMapResponse.lineMap.
            return CollectionConverters.mapToList(((MVStaticLineMapResponse) base).staticLineMap, null, new MetroEntityHelper(8));
        }
    }
}
