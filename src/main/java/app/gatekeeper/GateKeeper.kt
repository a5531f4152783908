/*
 * Holds one named boolean value as an immutable data object.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
