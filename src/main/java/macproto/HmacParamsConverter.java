/*
 * Holds three static converters between Tink's proto enums and its parameter-class enums, and uses
 * the streaming table to build an AesCtrHmacStreamingParams proto from
 * AesCtrHmacStreamingParameters. The tables are built once at class load and are only read after
 * that.
 */
package macproto;

import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.proto.AesCtrHmacStreamingParams;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;

import java.security.GeneralSecurityException;

/**
 * The tables between the HMAC parameters' enums and their proto enums, one for each direction of
 * a key template's hash type and output prefix.
 */
public final class HmacParamsConverter {

    /**
     * Maps five hash types each way; a value without an entry makes the converter's lookups throw
     * GeneralSecurityException rather than return a default.
     */
    public static final EnumTypeProtoConverter<HashType, HmacParameters.HashType> hashTypes =
            EnumTypeProtoConverter.<HashType, HmacParameters.HashType>builder()
                    .add(HashType.SHA1, HmacParameters.HashType.SHA1)
                    .add(HashType.SHA224, HmacParameters.HashType.SHA224)
                    .add(HashType.SHA256, HmacParameters.HashType.SHA256)
                    .add(HashType.SHA384, HmacParameters.HashType.SHA384)
                    .add(HashType.SHA512, HmacParameters.HashType.SHA512)
                    .build();

    /**
     * RAW in the proto corresponds to NO_PREFIX in HmacParameters, and the other three keep their
     * names; any other OutputPrefixType has no entry.
     */
    public static final EnumTypeProtoConverter<OutputPrefixType, HmacParameters.Variant> outputPrefixTypes =
            EnumTypeProtoConverter.<OutputPrefixType, HmacParameters.Variant>builder()
                    .add(OutputPrefixType.RAW, HmacParameters.Variant.NO_PREFIX)
                    .add(OutputPrefixType.TINK, HmacParameters.Variant.TINK)
                    .add(OutputPrefixType.LEGACY, HmacParameters.Variant.LEGACY)
                    .add(OutputPrefixType.CRUNCHY, HmacParameters.Variant.CRUNCHY)
                    .build();

    /**
     * Kept apart from hashTypes because the streaming parameters use their own HashType enum; only
     * SHA1, SHA256 and SHA512 are mapped.
     */
    public static final EnumTypeProtoConverter<HashType, AesCtrHmacStreamingParameters.HashType> streamingHashTypes =
            EnumTypeProtoConverter.<HashType, AesCtrHmacStreamingParameters.HashType>builder()
                    .add(HashType.SHA1, AesCtrHmacStreamingParameters.HashType.SHA1)
                    .add(HashType.SHA256, AesCtrHmacStreamingParameters.HashType.SHA256)
                    .add(HashType.SHA512, AesCtrHmacStreamingParameters.HashType.SHA512)
                    .build();

    private HmacParamsConverter() {
    }

    /**
     * The proto params of an AES-CTR-HMAC streaming key template: segment size, derived key size
     * and HKDF hash, and the HMAC's hash and tag size.
     */
    public static AesCtrHmacStreamingParams toParams(AesCtrHmacStreamingParameters parameters) throws GeneralSecurityException {
        // The HKDF hash and the HMAC hash go through the same streaming table but can differ: an
        // HKDF SHA256 with an HMAC SHA1 becomes proto SHA256 and SHA1. Sizes are byte counts
        // copied unchanged, and an unmapped hash throws before build, so no partial proto is
        // returned.
        return AesCtrHmacStreamingParams.newBuilder()
                .setCiphertextSegmentSize(parameters.getCiphertextSegmentSizeBytes())
                .setDerivedKeySize(parameters.getDerivedKeySizeBytes())
                .setHkdfHashType(streamingHashTypes.toProtoEnum(parameters.getHkdfHashType()))
                .setHmacParams(com.google.crypto.tink.proto.HmacParams.newBuilder()
                        .setHash(streamingHashTypes.toProtoEnum(parameters.getHmacHashType()))
                        .setTagSize(parameters.getHmacTagSizeBytes()))
                .build();
    }
}
