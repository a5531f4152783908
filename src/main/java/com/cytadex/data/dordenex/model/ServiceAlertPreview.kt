/*
 * Holds a summary of one service alert: its id, status, title and three optional times. Previews
 * compare by value. A nested coder, shared as CODER, serializes each preview. It writes the fields
 * in a fixed order, using the MetroEntityId adapter, ServiceAlertStatus.CODER and the UtcTime
 * adapter, and reads them back in that same order, so readData and writeData must always change
 * together.
 */
package com.cytadex.data.dordenex.model

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class ServiceAlertPreview(
    val alertId: MetroEntityId,
    val status: ServiceAlertStatus,
    val title: String,
    val publicationTime: UtcTime?,
    val startTime: UtcTime?,
    val endTime: UtcTime?,
) {
    /**
     * Two previews are equal only when all six fields match; a null time equals only another null
     * time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServiceAlertPreview) {
            return false
        }
        if (alertId != other.alertId) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (publicationTime != other.publicationTime) {
            return false
        }
        if (startTime != other.startTime) {
            return false
        }
        if (endTime != other.endTime) {
            return false
        }
        return true
    }

    /**
     * Starts from 0 and folds the fields in declaration order with factor 31; for the three times
     * only epochMilliseconds is hashed.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + alertId.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + title.hashCode()
        // A null time adds 0, so with all three times null the last three steps only multiply the
        // running result by 31.
        result = result * 31 + (publicationTime?.epochMilliseconds?.hashCode() ?: 0)
        result = result * 31 + (startTime?.epochMilliseconds?.hashCode() ?: 0)
        result = result * 31 + (endTime?.epochMilliseconds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ServiceAlertPreview(" +
            "alertId=$alertId, " +
            "status=$status, " +
            "title=$title, " +
            "publicationTime=$publicationTime, " +
            "startTime=$startTime, " +
            "endTime=$endTime" +
            ")"

    class ServiceAlertPreviewCoder(version: Int, type: Class<ServiceAlertPreview>) :
        AbstractCoder<ServiceAlertPreview>(version, type) {

        /**
         * Only format version 0 is accepted, the version CODER is created with.
         */
        override fun isVersionSupported(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun readData(source: Reader, version: Int): ServiceAlertPreview {
            // Fields are read in exactly the order writeData writes them. The id, status and title
            // must be present; each of the three times may be null.
            val alertId = source.readNonNullObject(MetroEntityId.ADAPTER)
            val status = source.readNonNullObject(ServiceAlertStatus.CODER)
            val title = source.readNonNullString()
            val publicationTime = source.readNullableObject(UtcTime.ADAPTER)
            val startTime = source.readNullableObject(UtcTime.ADAPTER)
            val endTime = source.readNullableObject(UtcTime.ADAPTER)
            return ServiceAlertPreview(alertId, status, title, publicationTime, startTime, endTime)
        }

        /**
         * Reordering these writes without the matching reads would shift every later field when
         * stored previews are read back.
         */
        @Throws(IOException::class)
        override fun writeData(obj: ServiceAlertPreview, target: DataOutput) {
            target.writeNonNullObject(obj.alertId, MetroEntityId.ADAPTER)
            target.writeNonNullObject(obj.status, ServiceAlertStatus.CODER)
            target.writeString(obj.title)
            target.writeNullableObject(obj.publicationTime, UtcTime.ADAPTER)
            target.writeNullableObject(obj.startTime, UtcTime.ADAPTER)
            target.writeNullableObject(obj.endTime, UtcTime.ADAPTER)
        }
    }

    /**
     * CODER is the shared coder instance for previews.
     */
    companion object {
        @JvmField
        val CODER = ServiceAlertPreviewCoder(0, ServiceAlertPreview::class.java)
    }
}
