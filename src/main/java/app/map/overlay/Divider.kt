/*
 * A single shared overlay element that carries no data of its own.
 */
package app.map.overlay

object Divider : Element()
