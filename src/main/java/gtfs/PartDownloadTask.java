package gtfs;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.core.StringIds;

import com.cytadex.core.common.util.CompressUtils;
import com.cytadex.network.model.ServerId;

/**
 * Downloads the data packs of a metro revision from the CDN's offline resources.
 */
public final class PartDownloadTask {

    private PartDownloadTask() {
    }

    /**
     * The base address of the metro revision's files compressed in the given mode:
     * {offline base}/V1/{metro}/{revision}/{GZIP|LZMA|UNCOMPRESSED}.
     */
    @NonNull
    public static Uri.Builder createUriBuilder(@NonNull Context context, @NonNull ServerId metroId, long revision, @NonNull CompressUtils.CompressionMode compressionMode) {
        return Uri.parse(context.getString(StringIds.server_path_cdn_offline_base_path)).buildUpon()
                .appendEncodedPath("V1")
                .appendEncodedPath(Integer.toString(metroId.id))
                .appendEncodedPath(Long.toString(revision))
                .appendEncodedPath(compressionMode.name());
    }
}
