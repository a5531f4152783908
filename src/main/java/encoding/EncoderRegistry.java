package encoding;

import androidx.annotation.NonNull;

import encoders.Encoder;

/**
 * A registry which contains encoders
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    /**
     * Register an encoder of objects with a type
     *
     * @param type the type of objects to encode
     * @param encoder to use for objects of the given type
     * @return A registry for chaining registrations
     */
    @NonNull
    <U> T registerEncoder(@NonNull final Class<U> type, @NonNull final Encoder<? super U> encoder);
}
