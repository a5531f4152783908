/*
 * Requires implementers to expose a single byte as their identifier.
 */
package identity;

public interface Identifiable {
    byte getUniqueId();
}
