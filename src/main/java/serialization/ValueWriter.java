/*
 * Writes one non-null value of type T to a DataOutput. The shared constants are the writers for
 * String and the boxed primitive types, which Serializers registers in its TypeRegistry under
 * fixed ids together with the matching readers.
 */
package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueWriter<T> {
    BooleanWriter BOOLEAN_WRITER = new BooleanWriter();
    ByteWriter BYTE_WRITER = new ByteWriter(0);
    CharWriter CHAR_WRITER = new CharWriter();
    ShortWriter SHORT_WRITER = new ShortWriter();
    IntWriter INT_WRITER = new IntWriter();
    LongWriter LONG_WRITER = new LongWriter();
    FloatWriter FLOAT_WRITER = new FloatWriter();
    DoubleWriter DOUBLE_WRITER = new DoubleWriter();
    StringWriter STRING_WRITER = new StringWriter();

    void write(@NonNull T object, @NonNull DataOutput out) throws IOException;
}
