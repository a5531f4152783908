package converters;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * Reads an XChaCha20-Poly1305 key template's output prefix type back as the parameters' variant.
 * LEGACY has no such variant and is refused like an unknown prefix.
 */
public final class VariantConverter {

    private static final EnumTypeProtoConverter<OutputPrefixType, XChaCha20Poly1305Parameters.Variant> VARIANTS =
            EnumTypeProtoConverter.<OutputPrefixType, XChaCha20Poly1305Parameters.Variant>builder()
                    .add(OutputPrefixType.RAW, XChaCha20Poly1305Parameters.Variant.NO_PREFIX)
                    .add(OutputPrefixType.TINK, XChaCha20Poly1305Parameters.Variant.TINK)
                    .add(OutputPrefixType.CRUNCHY, XChaCha20Poly1305Parameters.Variant.CRUNCHY)
                    .build();

    private VariantConverter() {
    }

    public static XChaCha20Poly1305Parameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        return VARIANTS.fromProtoEnum(outputPrefixType);
    }
}
