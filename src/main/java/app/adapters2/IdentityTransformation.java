/*
 * A no-op transformation: a returns the given resource unchanged for any context and size, and b
 * adds no bytes to the digest.
 */
package app.adapters2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.codec.h_2;

import u9.k_2;

public final class IdentityTransformation<T> implements h_2<T> {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override @NonNull
    public final k_2<T> a(@NonNull Context context, @NonNull k_2<T> resource, int i, int i2) { return resource; }
    @Override public final void b(@NonNull MessageDigest messageDigest) { }
}
