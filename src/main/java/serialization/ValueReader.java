package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Reads one value of type T that a {@link ValueWriter} wrote; the shared constants read the
 * primitives and strings that ValueWriter's constants write.
 */
public interface ValueReader<T> {
    ValueReader<Boolean> BOOLEAN_READER = Reader::readBoolean;
    ValueReader<Byte> BYTE_READER = Reader::readByte;
    ValueReader<Character> CHAR_READER = Reader::readChar;
    ValueReader<Short> SHORT_READER = Reader::readShort;
    ValueReader<Integer> INT_READER = Reader::readInt;
    ValueReader<Long> LONG_READER = Reader::readLong;
    ValueReader<Float> FLOAT_READER = Reader::readFloat;
    ValueReader<Double> DOUBLE_READER = Reader::readDouble;
    ValueReader<String> STRING_READER = Reader::readNonNullString;

    T read(@NonNull Reader in) throws IOException;
}
