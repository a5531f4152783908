/*
 * Pairs a metro id and revision with that metro's language list.
 */
package app.metro2

data class MetroLanguageData(
    override val metroId: String,
    override val metroRevision: String,
    val languages: List<MetroLanguage>
) : MetroScoped
