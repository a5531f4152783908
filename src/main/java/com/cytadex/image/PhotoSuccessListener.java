/*
 * Delivers the file produced by a background photo task to the fragment's onPhotoReady, along with
 * the request extras and tag read from the fragment's photo parameters at the moment the task
 * succeeds.
 */
package com.cytadex.image;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

/**
 * Listener for background photo processing success.
 */
public final class PhotoSuccessListener implements OnSuccessListener<File> {

    public final ImageProviderFragment fragment;

    public PhotoSuccessListener(ImageProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(File output) {
        ImageProviderFragment fragment = this.fragment;
        ImageProviderFragment.PhotoTakingParams params = fragment.photoParams;
        fragment.onPhotoReady(output, params.requestExtras, params.requestTag);
    }
}
