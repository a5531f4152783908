/*
 * Adapts a Glide resource to another type by running the converter on the source's value each time
 * the value is read.
 */
package app.image.anchored;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.cytadex.core.common.util.ThrowingConverter;

/**
 * A resource that shows another one converted: each get converts the source's value anew; size and
 * recycling stay with the source.
 */
public final class Endpoint<A, B> implements Resource<B> {

    @NonNull
    public final Resource<A> source;

    @NonNull
    public final Class<B> resourceClass;

    @NonNull
    public final ThrowingConverter<A, B, ? extends RuntimeException> converter;

    public Endpoint(@NonNull Resource<A> source, @NonNull Class<B> resourceClass,
                    @NonNull ThrowingConverter<A, B, ? extends RuntimeException> converter) {
        this.source = source;
        this.resourceClass = resourceClass;
        this.converter = converter;
    }

    @NonNull
    @Override
    public Class<B> getResourceClass() {
        return resourceClass;
    }

    @NonNull
    @Override
    public B get() {
        // Nothing is cached, so every call converts the source's current value again and pays for
        // that conversion.
        return converter.convert(source.get());
    }

    @Override
    public int getSize() {
        return source.getSize();
    }

    @Override
    public void recycle() {
        // Recycling goes only to the source; the converted values are not tracked here.
        source.recycle();
    }
}
