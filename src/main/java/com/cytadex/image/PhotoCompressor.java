/*
 * Shrinks the photo at photoPath in place. A bounds-only decode reads its dimensions, a second
 * decode subsamples against a 720 by 1280 limit, and the bitmap then overwrites the same file at
 * quality 50 in the fragment's COMPRESS_FORMAT. The same File object is returned.
 */
package com.cytadex.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytadex.commons.utils.DataUnit;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import logging.Logger2;

/**
 * Task that will run on background and compress the photo.
 */
public final class PhotoCompressor implements Callable<File> {

    public final ImageProviderFragment.PhotoTakingParams params;

    public PhotoCompressor(ImageProviderFragment.PhotoTakingParams params) {
        this.params = params;
    }

    @Override
    public final File call() throws IOException {
        ImageProviderFragment.PhotoTakingParams params = this.params;
        File photo = new File(params.photoPath);

        Logger2.debug("ImageProviderFragment", "compressPicture: originalSize=%s", DataUnit.formatSize(photo.length()));
        // compress image with options
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        final String imagePath = params.photoPath;
        BitmapFactory.decodeFile(imagePath, options);
        final int originalWidth = options.outWidth;
        final int originalHeight = options.outHeight;
        final int MAX_WIDTH = 720;
        final int MAX_HEIGHT = 1280;
        // The smaller ratio keeps the decoded image from dropping below the limits. For 4000 by
        // 3000, 4000/720 is 5 and 3000/1280 is 2, so the sample size is 2. BitmapFactory rounds
        // down to a power of two and treats values below 1 as 1, so photos under the limits decode
        // at full size.
        final int sampleSize = Math.min(
                originalWidth / MAX_WIDTH,
                originalHeight / MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        final Bitmap compressed = BitmapFactory.decodeFile(imagePath, options);
        // The file is reopened for writing only after decoding has completed, and the compressed
        // bytes replace the original.
        try (final OutputStream out = new BufferedOutputStream(new FileOutputStream(imagePath))) {
            final int QUALITY = 50;
            compressed.compress(ImageProviderFragment.COMPRESS_FORMAT, QUALITY, out);
        }
        Logger2.debug("ImageProviderFragment", "compressPicture: compressedSize=%s", DataUnit.formatSize(photo.length()));

        return photo;
    }
}
