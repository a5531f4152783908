/*
 * Copies an image chosen by URI into the fragment's photo file off the main thread, then loads its
 * EXIF data into the params. A bounds-only decode first confirms the content is an image and
 * throws IllegalStateException if it is not. Only then are the bytes streamed into photoPath.
 */
package com.cytadex.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import app.io.FileUtils;

import logging.Logger2;

import app.util.Preconditions2;

import app.viewmodel.ComponentContextWrapper;

/**
 * Task that will run on background and copy the photo from the uri.
 */
public final class PhotoCopyTask implements Callable<Void> {

    public final ImageProviderFragment fragment;
    public final ComponentContextWrapper context;
    public final Uri uri;
    public final ContentResolver resolver;
    public final ImageProviderFragment.PhotoTakingParams params;

    public PhotoCopyTask(ImageProviderFragment fragment, ComponentContextWrapper context, Uri uri, ContentResolver resolver,
                  ImageProviderFragment.PhotoTakingParams params) {
        this.fragment = fragment;
        this.context = context;
        this.uri = uri;
        this.resolver = resolver;
        this.params = params;
    }

    @Override
    public final Void call() throws IOException {
        ImageProviderFragment fragment = this.fragment;
        Context context = this.context;
        Uri uri = this.uri;
        // Both the decode and the copy do blocking I/O, so a background thread is asserted first.
        Preconditions2.checkNotMainThread();

        // the uri is a valid image only if its bounds can be decoded
        boolean isImageUri = false;
        // Any error while opening or decoding, such as a missing URI or a non-image stream, is
        // logged and leaves isImageUri false. It then surfaces as the IllegalStateException below
        // rather than as its original type.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
            }
            isImageUri = options.outWidth > 0 && options.outHeight > 0;
        } catch (Exception e) {
            Logger2.exception("IntentUtils", e);
        }

        if (!isImageUri)
            throw new IllegalStateException("Not a valid image uri: " + uri);

        try (InputStream src = new BufferedInputStream(resolver.openInputStream(uri))) {
            // The copy target is read from fragment.photoParams, whereas the EXIF load below uses
            // the params passed to the constructor.
            try (OutputStream dest = new BufferedOutputStream(new FileOutputStream(fragment.photoParams.photoPath))) {
                FileUtils.copy(src, dest);
            }
        }
        // This runs after both copy streams are closed, so EXIF is read from the complete file.
        ImageProviderFragment.PhotoTakingParams.loadExifData(params);
        return null;
    }
}
