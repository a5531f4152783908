/*
 * Holds one metro revision's agency presentation configs and frozen line text templates for a
 * single language.
 */
package app.metro2

import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate

data class MetroTemplatesEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    val agencyPresentationConfigs: List<AgencyPresentationConfig>,
    val frozenTemplates: List<FrozenLineTextTemplate>,
)
