/*
 * Describes a searchable group of lines in one metro revision and language: its transit type plus
 * optional agency, icon, title and styled subtitle, exposed through MetroScopedEntity.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.gtfs.TransitType
import styledtext.StyledText2

data class SearchableLineGroup(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val transitType: TransitType,
    val agency: TransitAgency2?,
    val icon: PersistentImage?,
    val title: String?,
    val subtitle: List<StyledText2>?,
) : MetroScopedEntity
