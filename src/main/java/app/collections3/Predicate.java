/*
 * Yes/no test on one value, used by the filtering and mapping helpers.
 */
package app.collections3;

public interface Predicate<T> {
    boolean test(T t);
}
