package app.serialization;

/** Writes and reads back one kind of object. */
public interface Serializer<T> extends ObjectReader<T>, ContainerTypes<T> {
}
