/*
 * Marker interface with no members, carrying only a covariant Error type parameter.
 */
package support.result

interface ErrorMarker<out Error>
