/*
 * Passes any model through to Glide unchanged as its own data, so the decoder registered for that
 * model's class draws it. A single raw factory instance is shared for all model types, and each
 * build gives a fresh loader.
 */
package loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.cytadex.core.image.glide.data.ModelDataFetcher;

/**
 * A {@link ModelLoader} whose data is the model itself (view and barcode images), so the decoder
 * registered for the model's own class draws it.
 */
public final class ViewImageLoader<Model> implements ModelLoader<Model, Model> {

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so models that compare equal share
        // one cached result. The requested size and options play no part.
        return new LoadData<>(new ObjectKey(model), new ModelDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static final class ViewImageLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        @SuppressWarnings("rawtypes")
        public static final ViewImageLoaderFactory INSTANCE = new ViewImageLoaderFactory();

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ViewImageLoader<>();
        }

        @Override
        public void teardown() {
        }
    }
}
