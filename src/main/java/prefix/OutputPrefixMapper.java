/*
 * Maps an AES-CMAC parameters variant to the proto output prefix type that a serialized key
 * carries, through one converter table built once when the class loads.
 */
package prefix;

import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * The output prefix type an AES-CMAC key's variant is written with.
 */
public final class OutputPrefixMapper {

    /**
     * Each variant pairs with one prefix type: NO_PREFIX is written as RAW, and the other three
     * keep their own names.
     */
    private static final EnumTypeProtoConverter<OutputPrefixType, AesCmacParameters.Variant> OUTPUT_PREFIX_TYPES =
            EnumTypeProtoConverter.<OutputPrefixType, AesCmacParameters.Variant>builder()
                    .add(OutputPrefixType.RAW, AesCmacParameters.Variant.NO_PREFIX)
                    .add(OutputPrefixType.TINK, AesCmacParameters.Variant.TINK)
                    .add(OutputPrefixType.LEGACY, AesCmacParameters.Variant.LEGACY)
                    .add(OutputPrefixType.CRUNCHY, AesCmacParameters.Variant.CRUNCHY)
                    .build();

    /**
     * Never instantiated; the class only holds the static mapping.
     */
    private OutputPrefixMapper() {
    }

    public static OutputPrefixType toOutputPrefixType(AesCmacParameters.Variant variant) throws GeneralSecurityException {
        // Any GeneralSecurityException from the converter reaches the caller unchanged.
        return OUTPUT_PREFIX_TYPES.toProtoEnum(variant);
    }
}
