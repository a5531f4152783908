/*
 * Passes a failed background photo step to the fragment's onPhotoFailed, pairing the exception
 * with the request tag that the fragment's photo parameters hold when the failure arrives.
 */
package com.cytadex.image;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener for background photo processing failure.
 */
public final class PhotoFailureListener implements OnFailureListener {

    public final ImageProviderFragment fragment;

    public PhotoFailureListener(ImageProviderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Exception error) {
        ImageProviderFragment fragment = this.fragment;
        fragment.onPhotoFailed(error, fragment.photoParams.requestTag);
    }
}
