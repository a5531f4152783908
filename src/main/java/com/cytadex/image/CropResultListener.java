/*
 * Handles the cropper's result, where a null error counts as success. On success it runs
 * CroppedPhotoTask on the single-thread executor, and the resulting file goes to
 * PhotoSuccessListener or the exception goes to CropFailureListener. Any crop error instead calls
 * onCropFailed with the request tag.
 */
package com.cytadex.image;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;

import logging.Logger2;

import app.util.Preconditions2;

/**
 * Listener that gets called with the result of cropping the photo.
 */
public final class CropResultListener implements ActivityResultCallback<CropImageView.CropResult> {

    public final ImageProviderFragment fragment;

    public CropResultListener(ImageProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        boolean success = result.getError() == null;
        Logger2.debug("ImageProviderFragment", "crop image result successful?: %s", success);
        ImageProviderFragment fragment = this.fragment;
        if (success) {
            // Asserts the main thread before the background task is scheduled and its listeners
            // are attached.
            Preconditions2.checkMainThread(1);
            Tasks.call(CytadexExecutors.SINGLE, new CroppedPhotoTask(fragment))
                    .addOnSuccessListener(new PhotoSuccessListener(fragment))
                    .addOnFailureListener(new CropFailureListener(fragment));
        } else {
            fragment.onCropFailed(fragment.photoParams.requestTag);
        }
    }
}
