/*
 * Copies Tink's AES-GCM-HKDF streaming parameters into the protobuf params message. The segment
 * size and derived key size are copied as byte counts, and the HKDF hash is translated between the
 * two hash types. Only SHA1, SHA256 and SHA512 are translated; any other hash, null included,
 * throws GeneralSecurityException.
 */
package app.converters;

import com.google.crypto.tink.proto.AesGcmHkdfStreamingParams;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;

import java.security.GeneralSecurityException;

/**
 * Writes the parameters of an AES-GCM-HKDF streaming key as the params message of its key format.
 */
public final class HkdfParamsConverter {

    private HkdfParamsConverter() {
    }

    public static AesGcmHkdfStreamingParams toHkdfParams(AesGcmHkdfStreamingParameters parameters) throws GeneralSecurityException {
        // Each call builds a fresh message holding only sizes and the hash type, with no key
        // material.
        return AesGcmHkdfStreamingParams.newBuilder()
                .setCiphertextSegmentSize(parameters.getCiphertextSegmentSizeBytes())
                .setDerivedKeySize(parameters.getDerivedAesGcmKeySizeBytes())
                .setHkdfHashType(toHashType(parameters.getHkdfHashType()))
                .build();
    }

    private static HashType toHashType(AesGcmHkdfStreamingParameters.HashType hashType) throws GeneralSecurityException {
        // Comparing with equals on the constant lets a null hash fall through to the exception
        // instead of throwing NullPointerException.
        if (AesGcmHkdfStreamingParameters.HashType.SHA1.equals(hashType)) {
            return HashType.SHA1;
        }
        if (AesGcmHkdfStreamingParameters.HashType.SHA256.equals(hashType)) {
            return HashType.SHA256;
        }
        if (AesGcmHkdfStreamingParameters.HashType.SHA512.equals(hashType)) {
            return HashType.SHA512;
        }
        throw new GeneralSecurityException("Unable to serialize HashType " + hashType);
    }
}
