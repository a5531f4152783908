/*
 * Turns a resource into a new one for a target size, and also serves as a cache key.
 */
package app.codec;

import android.content.Context;

import androidx.annotation.NonNull;

import engine.Resource;

public interface Transformation<T> extends Key2 {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
