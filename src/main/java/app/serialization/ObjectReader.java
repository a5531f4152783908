package app.serialization;

import java.io.IOException;

/** Reads one object that the matching {@link ContainerTypes} writer wrote. */
public interface ObjectReader<T> {
    T read(DataReader reader) throws IOException;
}
