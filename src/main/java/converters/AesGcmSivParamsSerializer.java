/*
 * Maps an AES-GCM-SIV parameters variant to the proto output prefix type by testing it against
 * TINK, CRUNCHY and NO_PREFIX in turn.
 */
package converters;

import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * Writes an AES-GCM-SIV parameters' variant as the output prefix type of its key template.
 */
public final class AesGcmSivParamsSerializer {

    private AesGcmSivParamsSerializer() {
    }

    /**
     * equals is called on the constants, so a null variant matches none and reaches the throw,
     * with null in the message, instead of raising a NullPointerException.
     */
    public static OutputPrefixType toOutputPrefixType(AesGcmSivParameters.Variant variant) throws GeneralSecurityException {
        if (AesGcmSivParameters.Variant.TINK.equals(variant))
            return OutputPrefixType.TINK;
        if (AesGcmSivParameters.Variant.CRUNCHY.equals(variant))
            return OutputPrefixType.CRUNCHY;
        if (AesGcmSivParameters.Variant.NO_PREFIX.equals(variant))
            return OutputPrefixType.RAW;
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
}
