/*
 * Marks data tied to one revision of one metro, by id.
 */
package app.metro2

interface MetroScoped {
    val metroId: String
    val metroRevision: String
}
