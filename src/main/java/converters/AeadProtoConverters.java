/*
 * Maps Tink's proto enums for the hash type and the output prefix type onto the matching
 * AES-CTR-HMAC AEAD parameter enums. Each method is a single switch that returns the counterpart,
 * or throws GeneralSecurityException for a value it has no case for.
 */
package converters;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * Reads an AES-CTR-HMAC AEAD key template's proto enums back into the parameters' enums.
 */
public final class AeadProtoConverters {

    /**
     * Private so the class, which holds only static methods, is never instantiated.
     */
    private AeadProtoConverters() {
    }

    /**
     * Covers the five SHA hashes; a null argument throws NullPointerException at the switch, as
     * switching on a null enum does in Java.
     */
    public static AesCtrHmacAeadParameters.HashType toHashType(HashType hashType) throws GeneralSecurityException {
        switch (hashType) {
            case SHA1:
                return AesCtrHmacAeadParameters.HashType.SHA1;
            case SHA224:
                return AesCtrHmacAeadParameters.HashType.SHA224;
            case SHA256:
                return AesCtrHmacAeadParameters.HashType.SHA256;
            case SHA384:
                return AesCtrHmacAeadParameters.HashType.SHA384;
            case SHA512:
                return AesCtrHmacAeadParameters.HashType.SHA512;
            default:
                // Any other constant ends here, and the message carries the proto enum's number
                // rather than its name.
                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getNumber());
        }
    }

    /** LEGACY has no AEAD variant, so it is refused like an unknown prefix. */
    public static AesCtrHmacAeadParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return AesCtrHmacAeadParameters.Variant.TINK;
            case CRUNCHY:
                return AesCtrHmacAeadParameters.Variant.CRUNCHY;
            case RAW:
                // RAW puts no prefix before the ciphertext, so it maps to NO_PREFIX; TINK and
                // CRUNCHY keep their names.
                return AesCtrHmacAeadParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
