/*
 * Extends providers.InstanceProvider without adding members; DoubleCheck implements it.
 */
package inject;

public interface Provider<T> extends providers.InstanceProvider<T> {
}
