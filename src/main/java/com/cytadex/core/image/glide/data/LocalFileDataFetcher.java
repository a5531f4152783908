/*
 * Loads ImageData from one fixed file for Glide: loadData reads it through GlideDataHelper on the
 * calling thread and reports either the result or the IOException to the callback.
 */
package com.cytadex.core.image.glide.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.cytadex.core.common.util.Preconditions2;
import com.cytadex.core.image.glide.utils.GlideDataHelper;
import com.cytadex.core.model.image.ImageData;

import java.io.File;
import java.io.IOException;

/**
 * A {@link com.bumptech.glide.load.data.DataFetcher} that reads {@link ImageData} from a local file.
 */
public final class LocalFileDataFetcher implements DataFetcher<ImageData> {

    @NonNull
    public final File file;

    public LocalFileDataFetcher(@NonNull File file) {
        // A null file fails here with IllegalArgumentException rather than later in loadData.
        Preconditions2.checkNotNull(file, "file");
        this.file = file;
    }

    @NonNull
    @Override
    public final Class<ImageData> getDataClass() {
        return ImageData.class;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @NonNull
    @Override
    public final DataSource getDataSource() {
        // LOCAL tells Glide the data comes from the device.
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super ImageData> callback) {
        try {
            callback.onDataReady(GlideDataHelper.readImageData(file));

        } catch (final IOException ex) {
            // Only IOException is forwarded; any other exception propagates out of loadData.
            callback.onLoadFailed(ex);
        }
    }
}
