/*
 * Stand-in for the dynamic payload part of the brand's ticket schema library, which no registry
 * serves and whose payload layout nothing in the project describes. It is a plain stand-in: it builds
 * no dynamic payload, so a ticket whose barcode is dynamic shows a barcode error; static barcodes
 * never reach it.
 */
package dynamicpayload;

import fieldmapping.FieldOrdinalMappings;

public class DynamicPayloadSupport {

    public String generate(final String payload, final FieldOrdinalMappings mappings,
            final long deviceTimeMillis, final int lifetimeMinutes) {
        throw new UnsupportedOperationException("The ticket schema library is not part of this build");
    }

    public static class DynamicPayloadSupportBuilder {

        public DynamicPayloadSupport build() {
            return new DynamicPayloadSupport();
        }
    }
}
