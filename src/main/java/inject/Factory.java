/*
 * A Provider subtype with no added members, accepted and wrapped by DoubleCheck.of.
 */
package inject;

public interface Factory<T> extends Provider<T> {
}
