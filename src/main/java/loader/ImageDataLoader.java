/*
 * Registers ImageData as both Glide model and data. Each build gives a fresh loader, whose load
 * data keys the model with ImageKey and passes the model itself to a fetcher.
 */
package loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cytadex.core.image.glide.data.ImageKey;
import com.cytadex.core.image.glide.data.ModelDataFetcher;
import com.cytadex.core.model.image.ImageData;

/**
 * A {@link ModelLoader} that hands loaded {@link ImageData} on as is, keyed like the remote image
 * it came from.
 */
public final class ImageDataLoader implements ModelLoader<ImageData, ImageData> {

    @Override
    public LoadData<ImageData> buildLoadData(@NonNull ImageData model, int width, int height, @NonNull Options options) {
        // The ImageKey made from the model is the cache identity, so models whose keys compare
        // equal reuse one cached result. The requested size and options are not used.
        return new LoadData<>(new ImageKey(model), new ModelDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull ImageData model) {
        return true;
    }

    public static final class ImageDataLoaderFactory implements ModelLoaderFactory<ImageData, ImageData> {

        @NonNull
        @Override
        public ModelLoader<ImageData, ImageData> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ImageDataLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
