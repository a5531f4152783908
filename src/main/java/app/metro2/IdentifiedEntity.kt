/*
 * Gives an entity a string id; the flat *Entity data classes implement it.
 */
package app.metro2

interface IdentifiedEntity {
    val id: String
}
