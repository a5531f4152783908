/*
 * Adapts UriImage models to Glide's Uri-to-InputStream loading. The factory obtains that loader
 * from the MultiModelLoaderFactory, and the loader forwards each model's Uri to it for both the
 * handles check and the load.
 */
package loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cytadex.core.model.image.UriImage;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that opens a {@link UriImage} through the Uri loaders registered with Glide.
 */
public final class UriImageLoader implements ModelLoader<UriImage, InputStream> {

    @NonNull
    public final ModelLoader<Uri, InputStream> uriLoader;

    public UriImageLoader(@NonNull ModelLoader<Uri, InputStream> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull UriImage model, int width, int height, @NonNull Options options) {
        // Key and fetcher are whatever the Uri loader builds for the Uri, so the cache identity
        // depends on the Uri alone and not on any other field of the UriImage.
        return uriLoader.buildLoadData(model.getUri(), width, height, options);
    }

    @Override
    public boolean handles(@NonNull UriImage model) {
        return uriLoader.handles(model.getUri());
    }

    public static final class UriImageLoaderFactory implements ModelLoaderFactory<UriImage, InputStream> {

        @NonNull
        @Override
        public ModelLoader<UriImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up on each build, from the Uri-to-InputStream loaders
            // registered at that time.
            return new UriImageLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
