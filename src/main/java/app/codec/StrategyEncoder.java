/*
 * Encodes resources of T and reports, for the given options, which EncodeStrategy applies.
 */
package app.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import engine.Resource;

public interface StrategyEncoder<T> extends ResourceEncoder<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
