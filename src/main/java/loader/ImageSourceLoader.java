/*
 * Routes Glide loads of Image models to whichever loader Glide has for one source type. The
 * factory asks the MultiModelLoaderFactory for a Source-to-Data loader, and the resulting loader
 * unwraps each model's source before delegating both the handles check and the load to it.
 */
package loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cytadex.image.model.Image;

/**
 * A {@link ModelLoader} for the app's {@link Image}s that load from their {@link Image#source}
 * (a resource id, a uri): it hands the source to the loader Glide has for the source's type.
 */
public final class ImageSourceLoader<Model extends Image, Source, Data> implements ModelLoader<Model, Data> {

    /**
     * Fixes the only source class this loader accepts; a model whose source has another class is
     * declined in handles.
     */
    @NonNull
    public final Class<Source> sourceClass;
    @NonNull
    public final ModelLoader<Source, Data> loader;

    public ImageSourceLoader(@NonNull Class<Source> sourceClass, @NonNull ModelLoader<Source, Data> loader) {
        this.sourceClass = sourceClass;
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // Glide builds load data only after handles returned true, which has already checked the
        // source's class, so this cast does not fail in that path.
        return loader.buildLoadData(sourceClass.cast(model.source), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // isInstance runs first, so a null source or one of another class returns false instead of
        // throwing from the cast.
        return sourceClass.isInstance(model.source) && loader.handles(sourceClass.cast(model.source));
    }

    public static final class ImageSourceLoaderFactory<Model extends Image, Source, Data> implements ModelLoaderFactory<Model, Data> {

        @NonNull
        public final Class<Source> sourceClass;
        @NonNull
        public final Class<Data> dataClass;

        public ImageSourceLoaderFactory(@NonNull Class<Source> sourceClass, @NonNull Class<Data> dataClass) {
            this.sourceClass = sourceClass;
            this.dataClass = dataClass;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved once per build, from the loaders registered for sourceClass
            // to dataClass at that moment.
            return new ImageSourceLoader<>(sourceClass, multiFactory.build(sourceClass, dataClass));
        }

        @Override
        public void teardown() {
        }
    }
}
