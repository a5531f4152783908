/*
 * Describes the line group an alert affects: an optional metro entity id, a display name and an
 * optional icon, with a version 0 binary serializer. The id and icon go through the nullable read
 * and write calls, so either may be absent in the stream, while the name is always read and
 * written as a non-null string.
 */
package app.dordenex.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class ServiceAlertAffectedTransitLineGroup(
        val lineGroupId: MetroEntityId?,
        val name: String,
        val icon: PersistentImage?,
) {

    companion object {

        @JvmField
        val SERIALIZER = Serializer(0, ServiceAlertAffectedTransitLineGroup::class.java)
    }

    class Serializer(version: Int, type: Class<ServiceAlertAffectedTransitLineGroup>) :
            AbstractCoder<ServiceAlertAffectedTransitLineGroup>(version, type) {

        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): ServiceAlertAffectedTransitLineGroup =
                ServiceAlertAffectedTransitLineGroup(
                        lineGroupId = source.readNullable(MetroEntityId.ADAPTER),
                        name = source.readNonNullString(),
                        icon = source.readNullable(ImageTypeRegistry.REGISTRY),
                )

        override fun write(obj: ServiceAlertAffectedTransitLineGroup, target: DataOutput) {
            target.writeNullableObject(obj.lineGroupId, MetroEntityId.ADAPTER)
            target.writeString(obj.name)
            // Icons are written through ImageTypeRegistry.REGISTRY, the same registry that read
            // uses, so whatever image kinds it covers round-trip here.
            target.writeNullableObject(obj.icon, ImageTypeRegistry.REGISTRY)
        }
    }
}
