/*
 * An overlay element carrying a float length, compared by value.
 */
package app.map.overlay

data class Gap(@JvmField val length: Float) : Element()
