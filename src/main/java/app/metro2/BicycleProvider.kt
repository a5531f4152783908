/*
 * Holds one bicycle provider's name, optional icon, primary and secondary colors and real-time
 * support, scoped to a metro id, revision and language.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage

data class BicycleProvider(
        override val metroId: String,
        override val metroRevision: String,
        override val metroLanguage: String,
        override val id: String,
        val name: String,
        val icon: PersistentImage?,
        val primaryColor: Int,
        val secondaryColor: Int,
        val isRealTimeSupported: Boolean
) : MetroScopedEntity
