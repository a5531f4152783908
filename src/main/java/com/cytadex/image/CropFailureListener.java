/*
 * Reports a failed background photo task to the owning fragment, passing the error with the
 * request tag that the fragment's photo parameters hold when the failure arrives.
 */
package com.cytadex.image;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener for background photo processing failure.
 */
public final class CropFailureListener implements OnFailureListener {

    public final ImageProviderFragment fragment;

    public CropFailureListener(ImageProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Exception error) {
        ImageProviderFragment fragment = this.fragment;
        fragment.onPhotoFailed(error, fragment.photoParams.requestTag);
    }
}
