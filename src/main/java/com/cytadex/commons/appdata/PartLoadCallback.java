package com.cytadex.commons.appdata;

import androidx.annotation.Nullable;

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
    void onPartLoaded(@Nullable Object result, @Nullable String partName);

    /**
     * Called when a part has failed to load.
     *
     * @param result The failure reason.
     * @param partName The part name.
     */
    void onPartFailed(@Nullable Object result, @Nullable String partName);
}
