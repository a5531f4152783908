/*
 * Top-level snapshot of alert data for one metro: when it was updated, the metro id and revision,
 * metro-wide alert previews and one AgencyDordeNex per agency. The Serializer writes update time,
 * id, revision, metro previews, then agency entries. Read pulls them back in the same order and
 * hands each agency to AgencyDordeNex.SERIALIZER, which in turn decodes that agency's line groups.
 */
package app.dordenex.model

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.model.ServiceAlertPreview
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class MetroDordeNex(
        val updateTime: UtcTime,
        val metroId: String,
        val metroRevision: String,
        val metroDordeNex: List<ServiceAlertPreview>,
        val agencyDordeNex: List<AgencyDordeNex>,
) {

    companion object {

        @JvmField
        val SERIALIZER = Serializer(0, MetroDordeNex::class.java)
    }

    class Serializer(version: Int, type: Class<MetroDordeNex>) :
            AbstractCoder<MetroDordeNex>(version, type) {

        /**
         * Accepts only version 0, so the read below assumes the single field layout that write
         * produces.
         */
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): MetroDordeNex {
            val updateTime = source.readNonNullObject(UtcTime.ADAPTER)
            val metroId = source.readNonNullString()
            val metroRevision = source.readNonNullString()
            val metroDordeNex = source.readNonNullCollectionNonNull(ServiceAlertPreview.CODER)
            val agencyDordeNex = source.readNonNullCollectionNonNull(AgencyDordeNex.SERIALIZER)
            return MetroDordeNex(
                    updateTime = updateTime,
                    metroId = metroId,
                    metroRevision = metroRevision,
                    metroDordeNex = metroDordeNex,
                    agencyDordeNex = agencyDordeNex,
            )
        }

        /**
         * Field order here is the stream layout; reordering it without changing read breaks
         * decoding of every stored snapshot.
         */
        override fun write(obj: MetroDordeNex, target: DataOutput) {
            target.write(obj.updateTime, UtcTime.ADAPTER)
            target.writeString(obj.metroId)
            target.writeString(obj.metroRevision)
            target.writeCollection(obj.metroDordeNex, ServiceAlertPreview.CODER)
            target.writeCollection(obj.agencyDordeNex, AgencyDordeNex.SERIALIZER)
        }
    }
}
