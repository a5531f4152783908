/*
 * Declares suspending storage calls for templates keyed by metro id, revision and language: save
 * one, fetch one or null, and delete other revisions of a metro.
 */
package app.metro.templates

import app.metro2.MetroTemplatesEntity as MetroTemplates

interface MetroTemplateDao {
    suspend fun upsert(templates: MetroTemplates)

    suspend fun findTemplates(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): MetroTemplates?

    suspend fun deleteOtherRevisions(metroId: String, keptRevisions: Collection<String>)
}
