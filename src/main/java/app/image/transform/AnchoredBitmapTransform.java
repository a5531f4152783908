/*
 * Pairs the anchored icon transformation with one BitmapDecoration built from the context. Its
 * cache key, equals and hashCode all combine a fixed identity with the decoration's own, so two
 * instances with equal decorations are treated as the same transformation.
 */
package app.image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import static app.hashing.HashUtils.hashInts;

/**
 * Anchored transformation that decorates the bitmap with an icon while keeping the anchor in place.
 */
public final class AnchoredBitmapTransform extends AnchoredTransformation {

    public static final byte[] ID_BYTES = "com.cytadex.image.transformation.AnchoredBitmapDecoration"
            .getBytes(com.bumptech.glide.load.Key.CHARSET);

    @NonNull
    public final BitmapDecoration decoration;

    public AnchoredBitmapTransform(@NonNull Context context) {
        decoration = new BitmapDecoration(context);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The fixed ID bytes are written before the decoration's key, so this key differs from the
        // decoration used on its own.
        messageDigest.update(ID_BYTES);
        decoration.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnchoredBitmapTransform)) return false;
        AnchoredBitmapTransform other = (AnchoredBitmapTransform) obj;
        return decoration.equals(other.decoration);
    }

    @Override
    public int hashCode() {
        // The fixed seed is mixed with the decoration's hash, matching equals, which compares
        // decorations only.
        return hashInts(-537412840, decoration.hashCode());
    }
}
