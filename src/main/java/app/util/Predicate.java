/*
 * Single-method test applied to a value of type T.
 */
package app.util;

public interface Predicate<T> {

    boolean invoke(T arg);
}
