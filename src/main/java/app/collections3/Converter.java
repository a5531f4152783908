package app.collections3;

/**
 * Conversion that may throw the checked exception E.
 */
public interface Converter<I, O, E extends Exception> {
    O convert(I i) throws E;
}
