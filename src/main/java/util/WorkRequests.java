package util;

import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.NetworkType;
import androidx.work.impl.utils.NetworkRequestCompat;

/**
 * The network part of a work request's constraints, as Constraints.Builder.setRequiredNetworkType
 * sets it: the type is required (named {@code name} when missing) and no platform request is given
 * unless one is passed.
 */
public final class WorkRequests {

    private WorkRequests() {
    }

    @NonNull
    public static NetworkRequestCompat networkRequest(NetworkType networkType, @NonNull String name, @Nullable NetworkRequest request) {
        if (networkType == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return new NetworkRequestCompat(request);
    }
}
