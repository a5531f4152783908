/*
 * Uploads a local file as the body of an HTTP PUT to the given URL, with the reply typed as
 * UploadResponse. prepareConnection runs before writeBody: it rejects a missing or empty file and
 * sets the method, length and x-amz-acl headers. writeBody then streams the file's bytes into the
 * connection's output.
 */
package app.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.io.FileUtils;
import app.util.Preconditions2;

import com.cytadex.commons.request.Request2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class FileUploadRequest extends Request2<FileUploadRequest, UploadResponse> {

    @NonNull
    public final File file;

    public FileUploadRequest(@NonNull Context ctx, @NonNull String uploadUrl, @NonNull File file) {
        //noinspection ConstantConditions
        super(ctx, Uri.parse(uploadUrl), true, UploadResponse.class);
        Preconditions2.checkNotNull(file, "file");
        this.file = file;
    }

    @Override
    public final void prepareConnection(@NonNull HttpURLConnection connection) throws IOException {
        super.prepareConnection(connection);
        final long length = file.length();
        // File.length() returns 0 for a file that does not exist, so both missing and zero-byte
        // files stop here before any bytes are sent.
        if (length <= 0) {
            throw new IOException("Trying to upload missing/empty file!");
        }
        connection.setRequestMethod("PUT");
        connection.addRequestProperty("Content-Length", String.valueOf(length));
        connection.setRequestProperty("x-amz-acl", "bucket-owner-full-control");
    }

    @Override
    public final void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        // try-with-resources closes the file stream even if the copy throws; os itself is left
        // open.
        try (FileInputStream in = new FileInputStream(file)) {
            FileUtils.copy(in, os);
        }
    }
}
