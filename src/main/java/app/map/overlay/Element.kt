/*
 * Sealed base type for the overlay elements in this package.
 */
package app.map.overlay

sealed class Element
