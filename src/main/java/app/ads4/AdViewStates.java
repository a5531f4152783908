/*
 * Holds view tags keyed by int in a SparseArray; equality and hashing go through that array, and
 * the hash is taken through HashUtils.safeHashCode.
 */
package app.ads4;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;

public final class AdViewStates {

    @NonNull
    public final SparseArray<Object> tags = new SparseArray<>();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdViewStates)) return false;

        AdViewStates that = (AdViewStates) other;

        return tags.equals(that.tags);

    }

    @Override
    public int hashCode() {
        return HashUtils.safeHashCode(tags);
    }

}
