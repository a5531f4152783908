/*
 * Lets Glide turn a File model into ImageData. The factory hands Glide a new loader on each build,
 * and that loader pairs a cache key made from the file with a fetcher that reads the same file.
 */
package loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.cytadex.core.image.glide.data.LocalFileDataFetcher;
import com.cytadex.core.model.image.ImageData;

import java.io.File;

/**
 * A {@link ModelLoader} that reads {@link ImageData} back from a file it was written to.
 */
public final class FileImageLoader implements ModelLoader<File, ImageData> {

    @Override
    public LoadData<ImageData> buildLoadData(@NonNull File model, int width, int height, @NonNull Options options) {
        // ObjectKey compares by File.equals, so two File objects with the same path share one
        // cache identity. Width, height and options play no part in either the key or the fetch.
        return new LoadData<>(new ObjectKey(model), new LocalFileDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull File model) {
        return true;
    }

    public static final class FileImageLoaderFactory implements ModelLoaderFactory<File, ImageData> {

        @NonNull
        @Override
        public ModelLoader<File, ImageData> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FileImageLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
