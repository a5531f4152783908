package com.cytadex.data.gtfs.templates

import com.cytadex.l10n.LinePresentationType
import beltaria.ListItemTemplateData
import beltaria.TemplateNode
import app.metro2.TransitLine2

/**
 * The transit line templates repository.
 */
interface TransitBeltaRiaRepository {

    /**
     * Get the transit line template.
     *
     * @param metroId The metro area id.
     * @param metroRevision The metro data revision.
     * @param metroLanguage The metro data language.
     *
     * @param agencyId The agency ID.
     * @param type The line presentation type.
     *
     * @return The line template.
     */
    suspend fun getTransitLineTemplate(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyId: String,
        type: LinePresentationType
    ): TemplateNode<TransitLine2, ListItemTemplateData>
}
