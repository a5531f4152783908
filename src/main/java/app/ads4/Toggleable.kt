/*
 * Exposes a read-only enabled flag for implementing types.
 */
package app.ads4

interface Toggleable {
    val isEnabled: Boolean
}
