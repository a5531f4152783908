/*
 * Same fields as BicycleProvider, but the metro id, revision and language are plain properties and
 * only the id comes from IdentifiedEntity.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage

data class BicycleProviderEntity(

        val metroId: String,

        val metroRevision: String,

        val metroLanguage: String,

        override val id: String,

        val name: String,

        val icon: PersistentImage?,

        val primaryColor: Int,

        val secondaryColor: Int,

        val isRealTimeSupported: Boolean
) : IdentifiedEntity {
}
