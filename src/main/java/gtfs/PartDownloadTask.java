package gtfs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.appdata.parts.AppDataPart;
import app.appdata.parts.MetroDataPart;
import app.appdata.parts.ShapeDataPart;
import app.core.StringIds;
import app.io.FileUtils;

import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.core.common.util.CompressUtils;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import metro.MetroTables;

/**
 * Downloads the data packs of a metro revision from the CDN's offline resources: each wanted part
 * (a bit of GtfsDataPart.getAvailableParts) whose pack file the app reads is fetched, loaded into
 * the database and marked loaded for the revision, one part at a time.
 */
public final class PartDownloadTask {

    /** The parts the app reads, by their bit, with their pack files. */
    private static final int[] PART_FLAGS = {0x1, 0x200};
    private static final String[] PART_FILES = {"metro.dat", "shapes.dat"};
    private static final AppDataPart[] PARTS = {new MetroDataPart(1), new ShapeDataPart(1)};

    @NonNull
    public final Context context;
    @NonNull
    public final ServerId metroId;
    public final long revision;
    /** The metro's city code, as its metro context names it. */
    public final String cityCode;
    /** The wanted parts. */
    public final int parts;
    /** The caller's last argument, which the download does not read. */
    public final boolean flag;

    public PartDownloadTask(@NonNull Context context, @NonNull ServerId metroId, long revision, String cityCode, int parts, boolean flag) {
        this.context = context;
        this.metroId = metroId;
        this.revision = revision;
        this.cityCode = cityCode;
        this.parts = parts;
        this.flag = flag;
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

    /**
     * Downloads and loads the wanted parts; a part that fails stops the download and stays not
     * loaded, the parts loaded before it stay loaded.
     */
    public void run() throws IOException, AppDataPartLoadFailedException {
        File dir = new File(context.getCacheDir(), "gtfs_download/" + metroId.id + "/" + revision);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create " + dir);
        }
        SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
        AppDataReader reader = new AppDataReader(dir);
        try {
            for (int i = 0; i < PARTS.length; i++) {
                if ((parts & PART_FLAGS[i]) == 0) {
                    continue;
                }
                download(createUriBuilder(context, metroId, revision, CompressUtils.CompressionMode.UNCOMPRESSED)
                        .appendEncodedPath(PART_FILES[i]).build(), new File(dir, PART_FILES[i]));
                db.beginTransactionNonExclusive();
                try {
                    PARTS[i].loadData(context, metroId, revision, db, reader);
                    PARTS[i].getDataSource(MetroTables.INSTANCE).store(db, metroId, revision, Boolean.TRUE);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } finally {
            FileUtils.delete(dir);
        }
    }

    private static void download(@NonNull Uri uri, @NonNull File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download of " + uri + " failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
