package com.cytadex.image.model;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * An image the app shows: where it comes from ({@link #source}: a resource id, a server image id
 * or a uri) and the parameters that fill it in (texts and colors drawn into it). Images of the same
 * kind with the same source and parameters are equal.
 */
public abstract class Image implements Parcelable {

    @NonNull
    public final Object source;

    @Nullable
    public final String[] params;

    protected Image(@NonNull Object source, @Nullable String[] params) {
        this.source = source;
        this.params = params;
    }

    @Nullable
    public final String[] getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        Image other = (Image) o;
        return source.equals(other.source) && Arrays.equals(params, other.params);
    }

    @Override
    public int hashCode() {
        return 31 * source.hashCode() + Arrays.hashCode(params);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + source + (params != null ? ", " + Arrays.toString(params) : "") + "]";
    }
}
