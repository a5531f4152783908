/*
 * Hands a model object it already holds to Glide as its own data, so loadData does no I/O and
 * delivers it at once on the calling thread.
 */
package com.cytadex.core.image.glide.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A {@link com.bumptech.glide.load.data.DataFetcher} for the Models class, which they itself are the data.
 *
 */
public final class ModelDataFetcher<Model> implements DataFetcher<Model> {

    @NonNull
    public final Model model;

    public ModelDataFetcher(@NonNull Model value) {
        model = value;
    }

    /**
     * Returns the model's runtime class, which may be a subclass of Model.
     */
    @NonNull
    @Override
    public final Class<Model> getDataClass() {
        //noinspection unchecked
        return (Class<Model>) model.getClass();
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
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
        // Delivers synchronously, so cancel has nothing to stop.
        callback.onDataReady(model);
    }
}
