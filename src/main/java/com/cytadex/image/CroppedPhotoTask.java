/*
 * Runs off the main thread after a successful crop, copies saved EXIF tags back into the cropped
 * file at photoPath, and returns that file for the success listener. Only tags listed in EXIF_TAGS
 * that also have a value in exifData are written. If exifData is null, the file is returned
 * untouched.
 */
package com.cytadex.image;

import com.cytadex.commons.utils.DataUnit;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import androidx.exifinterface.media.ExifInterface;

import logging.Logger2;

/**
 * Task that will run on background and restore the EXIF data of the cropped photo.
 */
public final class CroppedPhotoTask implements Callable<File> {

    public final ImageProviderFragment fragment;

    public CroppedPhotoTask(ImageProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final File call() {
        ImageProviderFragment fragment = this.fragment;
        ImageProviderFragment.PhotoTakingParams params = fragment.photoParams;
        try {
            if (params.exifData != null) {
                ExifInterface exif = new ExifInterface(params.photoPath);
                for (String tag : ImageProviderFragment.PhotoTakingParams.EXIF_TAGS) {
                    String value = (String) params.exifData.get(tag);
                    if (value != null) {
                        exif.setAttribute(tag, value);
                    }
                }
                exif.saveAttributes();
            }
        } catch (IOException e) {
            Logger2.error("ImageProviderFragment", e, "Failed to store EXIF data into photo file");
        }
        File file = new File(fragment.photoParams.photoPath);
        Logger2.debug("ImageProviderFragment", "onImageCropped: size=%s", DataUnit.formatSize(file.length()));
        return file;
    }
}
