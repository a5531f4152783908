/*
 * Bundles an agency id with that agency's own alert previews and a list of per-line-group alert
 * summaries, and converts it to and from a binary stream. Serializer.write emits the three fields
 * in declaration order, each through the coder of its own type. Serializer.read must consume them
 * in that same order, so any change to one side needs a matching change to the other.
 */
package app.dordenex.model

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.model.ServiceAlertPreview
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class AgencyDordeNex(
        val agencyId: MetroEntityId,
        val agencyDordeNex: List<ServiceAlertPreview>,
        val lineGroupDordeNex: List<TransitLineGroupDordeNex>,
) {

    companion object {

        @JvmField
        val SERIALIZER = Serializer(0, AgencyDordeNex::class.java)
    }

    class Serializer(version: Int, type: Class<AgencyDordeNex>) :
            AbstractCoder<AgencyDordeNex>(version, type) {

        /**
         * Only format version 0 is accepted, and read has no branch on the version.
         */
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): AgencyDordeNex {
            val agencyId = source.readNonNullObject(MetroEntityId.ADAPTER)
            val agencyDordeNex = source.readNonNullCollectionNonNull(ServiceAlertPreview.CODER)
            val lineGroupDordeNex = source.readNonNullCollectionNonNull(TransitLineGroupDordeNex.SERIALIZER)
            return AgencyDordeNex(
                    agencyId = agencyId,
                    agencyDordeNex = agencyDordeNex,
                    lineGroupDordeNex = lineGroupDordeNex,
            )
        }

        override fun write(obj: AgencyDordeNex, target: DataOutput) {
            target.write(obj.agencyId, MetroEntityId.ADAPTER)
            target.writeCollection(obj.agencyDordeNex, ServiceAlertPreview.CODER)
            target.writeCollection(obj.lineGroupDordeNex, TransitLineGroupDordeNex.SERIALIZER)
        }
    }
}
