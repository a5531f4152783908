/*
 * Declares an empty internal singleton object with no members.
 */
package delta.counter

internal object Defaults
