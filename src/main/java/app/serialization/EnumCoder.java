package app.serialization;

/** Maps the values of an enum to the short codes that stand for them in stored data. */
public interface EnumCoder<E> {
    short encode(E value);

    E decode(short code);
}
