package com.cytadex.commons.appdata;

import androidx.annotation.NonNull;

/**
 * App data part load callback.
 */
public interface PartLoadCallback
{
    /**
     * Called when a part has loaded.
     *
     * @param result The load result.
     * @param partName The part name.
     */
    void onPartLoaded(@NonNull Object result, @NonNull String partName);

    /**
     * Called when a part has failed to load.
     *
     * @param result The failure reason.
     * @param partName The part name.
     */
    void onPartFailed(@NonNull Object result, @NonNull String partName);
}
