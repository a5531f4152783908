/*
 * Ties an affected line group to its alert status and the ids of its alerts, with a serializer
 * that reads two layouts. Version 1, the one write produces, stores alert ids as full
 * MetroEntityId values. Version 0 stored bare strings, which read turns into MetroEntityId values
 * using the line group's metro id. Both layouts begin with the line group and then the status, so
 * only the id list differs.
 */
package app.dordenex.model

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TransitLineGroupDordeNex(
        val affectedTransitLineGroup: ServiceAlertAffectedTransitLineGroup,
        val status: ServiceAlertStatus,
        val alertIds: List<MetroEntityId>,
) {

    companion object {

        @JvmField
        val SERIALIZER = Serializer(1, TransitLineGroupDordeNex::class.java)
    }

    class Serializer(version: Int, type: Class<TransitLineGroupDordeNex>) :
            AbstractCoder<TransitLineGroupDordeNex>(version, type) {

        override fun supportsVersion(version: Int) = version in 0..1

        override fun read(source: Reader, version: Int): TransitLineGroupDordeNex =
                if (version == 1) {
                    TransitLineGroupDordeNex(
                            affectedTransitLineGroup = source.readNonNullObject(ServiceAlertAffectedTransitLineGroup.SERIALIZER),
                            status = source.readNonNullObject(ServiceAlertStatus.CODER),
                            alertIds = source.readNonNullCollectionNonNull(MetroEntityId.ADAPTER),
                    )
                } else {
                    val affectedTransitLineGroup = source.readNonNullObject(ServiceAlertAffectedTransitLineGroup.SERIALIZER)
                    val status = source.readNonNullObject(ServiceAlertStatus.CODER)
                    // Version 0 stored plain alert ids; they are qualified with the line group's metro id.
                    val legacyAlertIdCount = source.readInt()
                    val legacyAlertIds = (if (legacyAlertIdCount == -1) null else ArrayList<String?>(legacyAlertIdCount).apply {
                        repeat(legacyAlertIdCount) { add(source.readNullableString()) }
                    })!!
                    // When the line group has no id the alert ids come back empty, yet every
                    // legacy string is still consumed above, so the stream stays aligned for
                    // whatever is read next. For example, ids a and b under a line group in metro
                    // m become MetroEntityId(m, a) and MetroEntityId(m, b).
                    val alertIds = affectedTransitLineGroup.lineGroupId?.metroId
                            ?.let { metroId ->
                                legacyAlertIds.map { legacyId ->
                                    MetroEntityId(metroId, legacyId!!)
                                }
                            }
                            ?: emptyList()
                    TransitLineGroupDordeNex(
                            affectedTransitLineGroup = affectedTransitLineGroup,
                            status = status,
                            alertIds = alertIds,
                    )
                }

        override fun write(obj: TransitLineGroupDordeNex, target: DataOutput) {
            target.write(obj.affectedTransitLineGroup, ServiceAlertAffectedTransitLineGroup.SERIALIZER)
            target.write(obj.status, ServiceAlertStatus.CODER)
            target.writeCollection(obj.alertIds, MetroEntityId.ADAPTER)
        }
    }
}
