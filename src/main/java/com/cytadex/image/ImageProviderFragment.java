package com.cytadex.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;

import java.io.File;
import java.io.IOException;

import app.core.CytadexCompatFragment;
import app.viewmodel.ComponentContextWrapper;

import logging.Logger2;

/**
 * Fragment that provides an image file: the user takes a photo with the camera or picks one (a
 * chooser offers both), which is copied into a file of its own, compressed or cropped, and handed to
 * {@link #onImageFileReady} with the tag and extras of the request.
 */
public abstract class ImageProviderFragment extends CytadexCompatFragment {

    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /** The authority of the file provider that the camera writes the photo through. */
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".cropper.fileprovider";

    /** The params of the last request, which its background tasks and listeners read. */
    public PhotoTakingParams photoParams;

    /** The request in progress until its image file is handed over; a new request waits for it. */
    @Nullable
    public PhotoTakingParams pendingImageRequest;

    public final ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);

    public final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher =
            registerForActivityResult(new CropImageContract(), new CropResultListener(this));

    /**
     * Called on the main thread with the photo file of a request.
     */
    public abstract void onImageFileReady(@NonNull File file, boolean requestTag, @Nullable Bundle requestExtras);

    /**
     * Starts the camera or the picker (the user chooses) for a photo; the result comes to
     * {@link #onImageFileReady} with requestTag and requestExtras.
     */
    public final void requestImage(boolean requestTag, boolean crop, @Nullable Bundle requestExtras) {
        if (pendingImageRequest != null) return;
        Context context = requireContext();
        File photo;
        try {
            photo = File.createTempFile("photo_", ".jpg", context.getCacheDir());
        } catch (IOException e) {
            onPhotoFailed(e, requestTag);
            return;
        }
        PhotoTakingParams params = new PhotoTakingParams(photo.getPath(), requestTag, crop, requestExtras);
        photoParams = params;
        pendingImageRequest = params;

        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(picker, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        pickImageLauncher.launch(chooser);
    }

    /**
     * A picked image comes as a uri and is copied into the photo file; a camera photo is already
     * there and only its EXIF data is read.
     */
    public final void onImagePicked(@NonNull ActivityResult result) {
        PhotoTakingParams params = photoParams;
        if (result.getResultCode() != Activity.RESULT_OK) {
            Logger2.debug("ImageProviderFragment", "image request cancelled");
            pendingImageRequest = null;
            new File(params.photoPath).delete();
            return;
        }
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        ComponentContextWrapper context = (ComponentContextWrapper) requireContext();
        Task<Void> load = uri != null
                ? Tasks.call(CytadexExecutors.IO, new PhotoCopyTask(this, context, uri, context.getContentResolver(), params))
                : Tasks.call(CytadexExecutors.IO, new PhotoCleanupTask(params));
        load.addOnSuccessListener(ignored -> onPhotoLoaded(params))
                .addOnFailureListener(new PhotoFailureListener(this));
    }

    /**
     * The photo file holds the image: it is cropped in place when the request asks for it, else
     * compressed.
     */
    public final void onPhotoLoaded(@NonNull PhotoTakingParams params) {
        if (params.crop) {
            Uri photo = Uri.fromFile(new File(params.photoPath));
            CropImageOptions options = new CropImageOptions();
            options.customOutputUri = photo;
            options.outputCompressFormat = COMPRESS_FORMAT;
            cropImageLauncher.launch(new CropImageContractOptions(photo, options));
        } else {
            Tasks.call(CytadexExecutors.IO, new PhotoCompressor(params))
                    .addOnSuccessListener(new PhotoSuccessListener(this))
                    .addOnFailureListener(new PhotoFailureListener(this));
        }
    }

    public final void onPhotoReady(@NonNull File file, @Nullable Bundle requestExtras, boolean requestTag) {
        onImageFileReady(file, requestTag, requestExtras);
    }

    public void onPhotoFailed(@NonNull Exception error, boolean requestTag) {
        Logger2.error("ImageProviderFragment", error, "failed to provide photo");
        pendingImageRequest = null;
    }

    public void onCropFailed(boolean requestTag) {
        Logger2.warning("ImageProviderFragment", "photo not cropped");
        pendingImageRequest = null;
        if (photoParams != null) new File(photoParams.photoPath).delete();
    }

    /**
     * What a photo request asks for, the file its photo goes to, and the EXIF data read off that
     * photo before cropping drops it.
     */
    public static final class PhotoTakingParams {

        /** The EXIF tags kept across cropping: when and where the photo was taken, with what. */
        public static final String[] EXIF_TAGS = {
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_DATETIME_ORIGINAL,
                ExifInterface.TAG_MAKE,
                ExifInterface.TAG_MODEL,
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_GPS_LONGITUDE_REF,
                ExifInterface.TAG_GPS_ALTITUDE,
                ExifInterface.TAG_GPS_ALTITUDE_REF,
                ExifInterface.TAG_GPS_TIMESTAMP,
                ExifInterface.TAG_GPS_DATESTAMP
        };

        @NonNull
        public final String photoPath;
        public final boolean requestTag;
        public final boolean crop;
        @Nullable
        public final Bundle requestExtras;
        @Nullable
        public Bundle exifData;

        public PhotoTakingParams(@NonNull String photoPath, boolean requestTag, boolean crop, @Nullable Bundle requestExtras) {
            this.photoPath = photoPath;
            this.requestTag = requestTag;
            this.crop = crop;
            this.requestExtras = requestExtras;
        }

        /**
         * Reads the EXIF_TAGS of the photo file into params.exifData; a file without readable EXIF
         * leaves it null.
         */
        public static void loadExifData(@NonNull PhotoTakingParams params) {
            try {
                ExifInterface exif = new ExifInterface(params.photoPath);
                Bundle data = new Bundle();
                for (String tag : EXIF_TAGS) {
                    String value = exif.getAttribute(tag);
                    if (value != null) data.putString(tag, value);
                }
                params.exifData = data;
            } catch (IOException e) {
                Logger2.error("ImageProviderFragment", e, "Failed to read EXIF data of photo file");
            }
        }
    }
}
