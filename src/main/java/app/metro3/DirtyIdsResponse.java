/*
 * readBody takes the request's response stream and removes its compression. It reads the whole
 * body into memory, parses it as UTF-8 JSON, and builds migrationInfo from the metro id, the two
 * revisions and four DirtyIds groups made by readDirtyIds. When reading or parsing throws,
 * migrationInfo is not assigned.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo.DirtyIds;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Response2;
import com.cytadex.core.common.util.CompressUtils;
import com.cytadex.network.model.ServerId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tukaani.xz.LZMAInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Reads a metro's dirty ids file, compressed in the request's compression mode: a JSON object with
 * the metro, both revisions, and for stops, line groups, patterns and shape segments the ids that
 * changed and the kind's size at the target revision (-1 when absent).
 */
public final class DirtyIdsResponse extends Response2<DirtyIdsRequest, DirtyIdsResponse> {

    /** Set once the response is read. */
    public MetroMigrationInfo migrationInfo;

    @Override
    public void readBody(DirtyIdsRequest request, HttpURLConnection connection, BufferedInputStream bufferedInputStream) throws IOException, BadResponseException {
        InputStream in = bufferedInputStream;
        // Any compression mode other than GZIP or LZMA reads the body as it arrived.
        if (request.compressionMode == CompressUtils.CompressionMode.GZIP) {
            in = new GZIPInputStream(in);
        } else if (request.compressionMode == CompressUtils.CompressionMode.LZMA) {
            in = new LZMAInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Copies 8 KB at a time until the stream ends.
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            // Closes the stream here only when a decompressing wrapper was made around the one
            // passed in.
            if (in != bufferedInputStream) {
                in.close();
            }
        }
        try {
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            // getInt and getLong throw JSONException when a key is missing or is not a number, so
            // all three of these keys are required.
            migrationInfo = new MetroMigrationInfo(new ServerId(json.getInt("metro_id")), json.getLong("from_revision"), json.getLong("to_revision"),
                    readDirtyIds(json, "stops", "to_revision_stops_size", "stop_ids"),
                    readDirtyIds(json, "line_groups", "to_revision_line_groups_size", "line_group_ids"),
                    readDirtyIds(json, "patterns", "to_revision_patterns_size", "pattern_ids"),
                    readDirtyIds(json, "shape_segments", "to_revision_shape_segments_size", "shape_segment_ids"));
        } catch (JSONException e) {
            // A malformed body or a missing required key reaches the caller as
            // BadResponseException, with the JSON error as its cause.
            throw new BadResponseException(e);
        }
    }

    @NonNull
    private static DirtyIds readDirtyIds(@NonNull JSONObject json, @NonNull String name, @NonNull String sizeKey, @NonNull String idsKey) throws JSONException {
        Set<ServerId> ids = new HashSet<>();
        // optJSONArray gives null when the key is missing, so a kind with no ids gets an empty set
        // rather than failing.
        JSONArray array = json.optJSONArray(idsKey);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A non-numeric element makes getInt throw JSONException, which readBody turns
                // into BadResponseException.
                ids.add(new ServerId(array.getInt(i)));
            }
        }
        // For example, {"stop_ids":[4,7]} with no "to_revision_stops_size" gives DirtyIds("stops",
        // -1, the two ids, false).
        return new DirtyIds(name, json.optInt(sizeKey, -1), ids, false);
    }
}
