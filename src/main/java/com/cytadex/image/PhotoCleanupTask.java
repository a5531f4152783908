package com.cytadex.image;

import java.util.concurrent.Callable;

/**
 * Task that will run on background and load the EXIF data of the photo params.
 */
public final class PhotoCleanupTask implements Callable<Void> {

    public final ImageProviderFragment.PhotoTakingParams params;

    public PhotoCleanupTask(ImageProviderFragment.PhotoTakingParams params) {
        this.params = params;
    }

    @Override
    public final Void call() {
        // Reads and stores the photo's EXIF data into params so it can be restored later.
        ImageProviderFragment.PhotoTakingParams.loadExifData(params);
        return null;
    }
}
