package com.cytadex.commons.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Server addresses that string resources hold.
 */
public final class ServerPaths {

    private ServerPaths() {
    }

    /**
     * The base address a server path resource names (a CDN base path, for one), which callers
     * extend with their own path.
     */
    @NonNull
    public static Uri getServerUri(@NonNull Context context, @StringRes int serverPathResId) {
        return Uri.parse(context.getString(serverPathResId));
    }
}
