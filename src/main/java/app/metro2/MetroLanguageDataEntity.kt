/*
 * Holds the same fields as MetroLanguageData but implements no scoping interface.
 */
package app.metro2

data class MetroLanguageDataEntity(
    val metroId: String,
    val metroRevision: String,
    val languages: List<MetroLanguage>
)
