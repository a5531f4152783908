package app.metro2

import com.cytadex.core.model.image.PersistentImage
import styledtext.StyledText2

/**
 * A searchable group of lines.
 */
data class SearchableLineGroupEntity(

        val metroId: String,

        val metroRevision: String,

        val metroLanguage: String,

        override val id: String,

        val transitTypeId: String,

        val transitTypeName: String,

        val agencyId: String?,

        val agencyName: String?,

        val sortingIndex: Int,

        val orderIndex: Int,

        val icon: PersistentImage?,

        val title: String?,

        val subtitle: List<StyledText2>?,

        val textualSubtitle: String?,

        val metadata: String?,

        val lineNumber: String?,

        val shortName: String?,

        val longName: String?,

        val city1: String?,

        val city2: String?
) : IdentifiedEntity {
}
