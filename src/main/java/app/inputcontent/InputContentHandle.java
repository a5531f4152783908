/*
 * Gives callers one InputContentSource view of committed content at any platform level. From API
 * 25 the handle wraps a platform InputContentInfo through Api25Impl; below that, BaseImpl only
 * holds the URIs and description, and asking it for permission does nothing.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * A wrapper handle around {@link android.view.inputmethod.InputContentInfo}
 */
public final class InputContentHandle {
    public final InputContentSource handle;

    /**
     * Picks the implementation by the running SDK level, so callers need no version check of their
     * own.
     */
    public InputContentHandle(@NonNull Uri contentUri, @NonNull ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            handle = new Api25Impl(contentUri, description, linkUri);
        } else {
            handle = new BaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Used when the platform already gave an InputContentInfo, as CommitContentConnection does on
     * API 25 and above.
     */
    public InputContentHandle(Api25Impl contentSource) {
        handle = contentSource;
    }

    /**
     * A common interface which allows different implementations of the InputContentInfo API be used
     * interchangeably.
     */
    public interface InputContentSource {
        /**
         * Returns the platform InputContentInfo when one exists, otherwise null.
         */
        Object getInfo();

        Uri getContentUri();

        /**
         * Asks the platform for temporary read access to the content URI where it supports that.
         */
        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();
    }

    /**
     * Simple implementation of the api
     */
    public static final class BaseImpl implements InputContentSource {
        @NonNull
        public final Uri contentUri;

        @NonNull
        public final ClipDescription description;

        /**
         * May be null, since a link URI is optional.
         */
        public final Uri linkUri;

        public BaseImpl(@NonNull Uri contentUri, @NonNull ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Object getInfo() {
            // No platform object exists below API 25, so there is nothing to return.
            return null;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public void requestPermission() {
            // can't do...
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @NonNull
        @Override
        public ClipDescription getDescription() {
            return description;
        }
    }

    /**
     * Implementation backed by the platform InputContentInfo
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    public static final class Api25Impl implements InputContentSource {
        public final InputContentInfo contentInfo;

        /**
         * Accepts Object and casts, so any argument that is not an InputContentInfo throws
         * ClassCastException here.
         */
        public Api25Impl(Object inputContentInfo) {
            contentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(@NonNull Uri contentUri, @NonNull ClipDescription description, Uri linkUri) {
            contentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Object getInfo() {
            return contentInfo;
        }

        @Override
        public Uri getContentUri() {
            return contentInfo.getContentUri();
        }

        @Override
        public void requestPermission() {
            contentInfo.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return contentInfo.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return contentInfo.getDescription();
        }
    }
}
