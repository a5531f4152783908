/*
 * Fetches, as JSON, the ids that changed between two revisions of one metro. The URL starts from
 * the part-download base for the target revision and compression mode, then adds the segment "S"
 * and a file name that NavigationAction.concat builds from the source revision, a fixed prefix and
 * the mode's file extension. Each request carries a tracer tagged with the metro, a migration-info
 * label, the caller's flow tag and the compression mode.
 */
package app.metro3;

import android.content.Context;

import androidx.annotation.NonNull;

import gtfs.PartDownloadTask;
import app.request.JsonRequest;
import app.text.NavigationAction;

import com.cytadex.core.common.util.CompressUtils;
import com.cytadex.network.model.ServerId;
import com.cytadex.tracing.RequestTracer;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class DirtyIdsRequest extends JsonRequest<DirtyIdsRequest, DirtyIdsResponse> {

    /**
     * Holds the same mode that chose the URL's file extension, so later code can read it from the
     * request.
     */
    @NonNull
    public final CompressUtils.CompressionMode compressionMode;

    public DirtyIdsRequest(@NonNull Context context, @NonNull String flowTag,
                           @NonNull ServerId metroId, long fromMetroRevision,
                           long toMetroRevision, @NonNull CompressUtils.CompressionMode compressionMode) {
        super(context, PartDownloadTask.createUriBuilder(context, metroId, toMetroRevision, compressionMode)
                .appendEncodedPath("S")
                .appendEncodedPath(NavigationAction.concat(fromMetroRevision, "dirty_ids_from_", CompressUtils.getFileExtension(compressionMode)))
                .build(), false, DirtyIdsResponse.class);
        this.compressionMode = compressionMode;
        RequestTracer requestTracer = new RequestTracer(metroId, "metro_revision_migration_info", flowTag);
        String compressionModeName = compressionMode.name();
        requestTracer.trace.putAttribute("compressionMode",
                compressionModeName != null ? compressionModeName : "unknown");
        setRequestTracer(requestTracer);
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection urlConnection) throws IOException {
        super.configureConnection(urlConnection);
        // Both values are in milliseconds: 3 s to connect and 5 s to read. They are set after
        // super, so they replace any timeouts the base class applied.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(5000);
    }
}
