package com.cytadex.core.common.util;

/**
 * Lets a conversion throw a checked exception of type E instead of wrapping it.
 */
public interface ThrowingConverter<I, O, E extends Exception> {

    /**
     * Convert an object from one type to another
     *
     * @param input the input to convert from
     * @return the converted output
     * @throws E the exception that may be thrown during conversion
     */
    O convert(I input) throws E;
}
