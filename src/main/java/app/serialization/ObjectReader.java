package app.serialization;

import java.io.IOException;

/** Reads one object that the matching {@link ContainerTypes} writer wrote. */
public interface ObjectReader<T> {
    /** A string; the same coder as {@link Serializer#STRING}. */
    ObjectReader<String> STRING = Serializer.STRING;

    T read(DataReader reader) throws IOException;
}
