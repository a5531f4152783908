/*
 * Holds one line-group item's transit type, optional agency, icon, title and styled subtitle,
 * keyed by id within a metro id, revision and language.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage
import styledtext.StyledText2

data class SearchableLineGroupItemEntity(

        val metroId: String,

        val metroRevision: String,

        val metroLanguage: String,

        val id: String,

        val transitTypeId: String,

        val agencyId: String?,

        val icon: PersistentImage?,

        val title: String?,

        val subtitle: List<StyledText2>?
) {
}
