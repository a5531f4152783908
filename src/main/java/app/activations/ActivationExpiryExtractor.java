/*
 * Maps an activation to its expiry time as a long, usable as a key for Comparator.comparingLong or
 * similar expiry-based ordering.
 */
package app.activations;

import com.cytadex.app.mot.model.MotActivation;

import java.util.function.ToLongFunction;

public final class ActivationExpiryExtractor implements ToLongFunction<MotActivation> {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(MotActivation motActivation) {
        return motActivation.expiryTime;
    }
}
