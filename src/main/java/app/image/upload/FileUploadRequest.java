/*
 * Sends a local file's bytes as the body of an HTTP PUT to the given url. configureConnection
 * first applies the base setup, then sets the method, length and ACL headers. writeBody then
 * streams the file into the request. FileUploadResult declares no members of its own.
 */
package app.image.upload;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.Request2;

import app.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * A request for uploading a file to the internet. Upload is done by a put request.
 */
public final class FileUploadRequest extends Request2<FileUploadRequest, FileUploadResult> {

    @NonNull
    public final File file;

    public FileUploadRequest(@NonNull Context context, @NonNull String url, @NonNull File file) {
        super(context, Uri.parse(url), true, FileUploadResult.class);
        this.file = file;
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection callback) throws IOException {
        // The base setup runs first so that the settings below are applied on top of it.
        super.configureConnection(callback);

        callback.setRequestMethod("PUT");

        // The length is the file's size at configuration time, so the file must not change before
        // writeBody copies it.
        callback.addRequestProperty("Content-Length", String.valueOf(file.length()));
        // Sets the S3 canned ACL header so the bucket owner gets full control of the uploaded
        // object.
        callback.setRequestProperty("x-amz-acl", "bucket-owner-full-control");
    }

    @Override
    public final void writeBody(HttpURLConnection connection, BufferedOutputStream requestOutputStream) throws IOException {
        // This stream is closed once the copy finishes.
        InputStream inputStream = new FileInputStream(file);
        try {
            FileUtils.copy(inputStream, requestOutputStream);
        } finally {
            inputStream.close();
        }
    }
}
