/*
 * Builds Glide loads that fetch a RemoteImage's data by its id. The factory keeps the application
 * context and passes it to every loader it builds, and each load pairs an ImageKey of the model
 * with a fetcher given that context and the id.
 */
package loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cytadex.core.image.glide.data.ImageKey;
import com.cytadex.core.image.glide.data.RemoteImageDataFetcher;
import com.cytadex.core.model.image.ImageData;
import com.cytadex.core.model.image.RemoteImage;

/**
 * A {@link ModelLoader} that downloads a {@link RemoteImage}'s {@link ImageData} by its id.
 */
public final class RemoteImageLoader implements ModelLoader<RemoteImage, ImageData> {

    @NonNull
    public final Context context;

    public RemoteImageLoader(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public LoadData<ImageData> buildLoadData(@NonNull RemoteImage model, int width, int height, @NonNull Options options) {
        // The key is made from the whole model, while the fetcher receives only its id; the
        // requested size and options are not passed on.
        return new LoadData<>(new ImageKey(model), new RemoteImageDataFetcher(context, model.getId()));
    }

    @Override
    public boolean handles(@NonNull RemoteImage model) {
        return true;
    }

    public static final class RemoteImageLoaderFactory implements ModelLoaderFactory<RemoteImage, ImageData> {

        @NonNull
        public final Context context;

        public RemoteImageLoaderFactory(@NonNull Context context) {
            // Storing the application context means the factory does not hold on to an activity or
            // another short-lived context it was created with.
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<RemoteImage, ImageData> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new RemoteImageLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
