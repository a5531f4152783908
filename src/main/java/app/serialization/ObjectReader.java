package app.serialization;

import java.io.IOException;

/** Reads one object that the matching {@link ContainerTypes} writer wrote. */
public interface ObjectReader<T> {
    /** A string; the same coder as {@link Serializer#STRING}. */
    ObjectReader<String> STRING = Serializer.STRING;
    ObjectReader<Boolean> BOOLEAN = DataReader::readBoolean;
    ObjectReader<Byte> BYTE = DataReader::readByte;
    ObjectReader<Short> SHORT = DataReader::readShort;
    ObjectReader<Character> CHARACTER = DataReader::readChar;
    ObjectReader<Integer> INTEGER = DataReader::readInt;
    ObjectReader<Float> FLOAT = DataReader::readFloat;
    ObjectReader<Long> LONG = DataReader::readLong;
    ObjectReader<Double> DOUBLE = DataReader::readDouble;

    T read(DataReader reader) throws IOException;
}
