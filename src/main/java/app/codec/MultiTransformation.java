/*
 * Chains several transformations into one. transform passes each result into the next step in list
 * order and returns the last result, recycling intermediate resources along the way. The disk
 * cache key, equality and hash all derive from the ordered list, so the same steps in a different
 * order form a different key.
 */
package app.codec;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected here, so the constructor fails at once instead of building a
        // chain with no steps.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override // app.codec.Transformation
    @NonNull
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Iterator iterator = this.transformations.iterator();
        Resource<T> previous = resource;
        while (iterator.hasNext()) {
            Resource<T> transformed = ((Transformation<T>) iterator.next()).transform(context, previous, outWidth, outHeight);
            // The prior step's output is recycled only when it is neither the caller's input,
            // which the caller still owns, nor the object the current step returned. With steps A
            // then B, A's output is recycled after B runs, unless B handed back that same object.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override // app.codec.Key2
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every step writes into the same digest in list order, so the order of steps is part of
        // the key.
        Iterator iterator = this.transformations.iterator();
        while (iterator.hasNext()) {
            ((Transformation) iterator.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override // app.codec.Key2
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override // app.codec.Key2
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
