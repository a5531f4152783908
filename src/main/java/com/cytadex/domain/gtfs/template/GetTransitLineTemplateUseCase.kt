/*
 * Builds list-item template data for a transit line. The line's metro id, revision, language and
 * agency id, together with the presentation type, select a template node from the repository. That
 * node is then resolved against the application context and the same line.
 */
package com.cytadex.domain.gtfs.template

import app.metro2.TransitLine2 as TransitLine
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.gtfs.templates.TransitBeltaRiaRepository
import com.cytadex.l10n.LinePresentationType
import beltaria.ListItemTemplateData

class GetTransitLineTemplateUseCase(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val templatesRepository: TransitBeltaRiaRepository,
) {

    suspend fun execute(type: LinePresentationType, line: TransitLine): ListItemTemplateData {

        val metroId = line.metroId
        val metroRevision = line.metroRevision
        val metroLanguage = line.metroLanguage
        // The agency is reached through the line's group and is passed to the lookup as agencyId.
        val originId = line.lineGroup.agency.id

        val node = templatesRepository.getTransitLineTemplate(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            agencyId = originId,
            type = type,
        )
        return node.resolve(context, line)
    }
}
