/*
 * Adds an id to LocalizedMetroScoped on its own, without extending IdentifiedEntity.
 */
package app.metro2

interface MetroScopedEntity : LocalizedMetroScoped {
    val id: String
}
