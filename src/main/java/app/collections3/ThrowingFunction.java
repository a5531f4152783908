/*
 * A Converter whose declared failure type is RuntimeException, so callers need no
 * checked-exception handling.
 */
package app.collections3;

public interface ThrowingFunction<I, O> extends Converter<I, O, RuntimeException> {
}
