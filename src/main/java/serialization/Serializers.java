package serialization;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * @see ValueReader
 * @see ValueWriter
 */
public final class Serializers {

    /**
     * Writes a {@link BigDecimal} instance using its string representation.
     */
    public static final Serializer<BigDecimal> BIG_DECIMAL_SERIALIZER = new Serializer<BigDecimal>() {
        @Override
        public void write(@NonNull BigDecimal object, @NonNull DataOutput out) throws IOException {
            // The toString form keeps scale and can be parsed by the BigDecimal constructor, so the
            // value survives a round trip.
            out.writeNonNullString(object.toString());
        }

        @NonNull
        @Override
        public BigDecimal read(@NonNull Reader in) throws IOException {
            return new BigDecimal(in.readNonNullString());
        }
    };

    /**
     * Writes a {@link Uri} instance using it's string representation.
     */
    @NonNull
    public static final Serializer<Uri> URI_SERIALIZER = new Serializer<Uri>() {
        @Override
        public void write(@NonNull Uri object, @NonNull DataOutput out) throws IOException {
            out.writeNonNullString(object.toString());
        }

        @NonNull
        @Override
        public Uri read(@NonNull Reader in) throws IOException {
            return Uri.parse(in.readNonNullString());
        }
    };

    /**
     * Writes a {@link SparseIntArray} instance.
     */
    @NonNull
    public static final SparseIntArraySerializer SPARSE_INT_ARRAY_SERIALIZER = new SparseIntArraySerializer();

    // Registers the default writers and readers of String and the boxed primitive types
    static {
        // The numbers are type ids written into the data, so changing one makes earlier data read
        // as the wrong type.
        TypeRegistry.Builder builder = new TypeRegistry.Builder<>();
        builder.add(0, String.class, ValueWriter.STRING_WRITER, ValueReader.STRING_READER);
        builder.add(1, Boolean.class, ValueWriter.BOOLEAN_WRITER, ValueReader.BOOLEAN_READER);
        builder.add(2, Byte.class, ValueWriter.BYTE_WRITER, ValueReader.BYTE_READER);
        builder.add(3, Short.class, ValueWriter.SHORT_WRITER, ValueReader.SHORT_READER);
        builder.add(4, Character.class, ValueWriter.CHAR_WRITER, ValueReader.CHAR_READER);
        builder.add(5, Integer.class, ValueWriter.INT_WRITER, ValueReader.INT_READER);
        builder.add(6, Float.class, ValueWriter.FLOAT_WRITER, ValueReader.FLOAT_READER);
        builder.add(7, Long.class, ValueWriter.LONG_WRITER, ValueReader.LONG_READER);
        builder.add(8, Double.class, ValueWriter.DOUBLE_WRITER, ValueReader.DOUBLE_READER);
        builder.build();
    }
}
