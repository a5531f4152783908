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

    /**
     * The kind of image as the image loaders tell them apart: "DrawableResourceImage" for a drawable resource (the
     * name the glide transcoders check), else the class's simple name (a choice: no source names the other kinds).
     */
    @NonNull
    public final String type;

    /** The source as text (a resource or server image number, a uri, a code's data), for cache keys. */
    @NonNull
    public final String id;

    protected Image(@NonNull Object source, @Nullable String[] params) {
        this(null, source, params);
    }

    protected Image(@Nullable String type, @NonNull Object source, @Nullable String[] params) {
        this.source = source;
        this.params = params;
        this.type = type != null ? type : getClass().getSimpleName();
        this.id = String.valueOf(source);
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
