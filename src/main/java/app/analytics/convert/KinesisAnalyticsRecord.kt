/*
 * Collects the events of one analytics flow and writes them out as binary Thrift for the analytics
 * stream. KinesisAnalyticsRecordFactory opens one record per flow key, and the record notes its
 * opening time at that moment. addEvent may be called from any thread and appends to a
 * synchronized list. writeTo first takes a converted snapshot of that list while holding the
 * list's lock, then writes the snapshot to the caller's stream and flushes it.
 */
package app.analytics.convert

import android.content.Context
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsRecord
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory
import com.cytadex.core.aws.kinesis.KinesisStream
import java.io.OutputStream
import java.util.Collections
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TField
import org.apache.thrift.protocol.TList
import org.apache.thrift.protocol.TStruct
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TIOStreamTransport

/**
 * The events of one flow, sent to the analytics stream as one Thrift struct: the flow key's name
 * (field 1), the time the record was opened (2) and the protocol events in the order they were
 * added (3), each its key (1), time (2) and attributes (3, key and text value).
 */
class KinesisAnalyticsRecord(val flowKey: AnalyticsFlowKey) : AnalyticsRecord {

    /** When the record was opened, in milliseconds since the epoch. */
    val startTime: Long = System.currentTimeMillis()

    /**
     * Iterating a synchronizedList is only guarded while its monitor is held, which is why writeTo
     * maps it inside synchronized(events).
     */
    val events: MutableList<AnalyticsEvent> = Collections.synchronizedList(ArrayList())

    override fun addEvent(event: AnalyticsEvent) {
        events.add(event)
    }

    override fun getStream(): KinesisStream = KinesisStream.ANALYTICS

    override suspend fun writeTo(out: OutputStream) {
        // The snapshot is taken under the lock, so an event added during the write cannot break
        // the iteration. The Thrift output itself is written from the copy, outside the lock.
        val mvEvents = synchronized(events) { events.map { it.toMvEvent() } }
        val transport = TIOStreamTransport(out)
        val protocol = TBinaryProtocol(transport)
        protocol.writeStructBegin(TStruct("AnalyticsRecord"))
        protocol.writeFieldBegin(TField("flowKey", TType.STRING, 1))
        protocol.writeString(flowKey.name)
        protocol.writeFieldEnd()
        protocol.writeFieldBegin(TField("startTime", TType.I64, 2))
        protocol.writeI64(startTime)
        protocol.writeFieldEnd()
        protocol.writeFieldBegin(TField("events", TType.LIST, 3))
        // The count in the list header must equal the number of structs that follow. Taking it
        // from the snapshot keeps the two equal even if events arrive meanwhile.
        protocol.writeListBegin(TList(TType.STRUCT, mvEvents.size))
        for (event in mvEvents) {
            protocol.writeStructBegin(TStruct("AnalyticsEvent"))
            protocol.writeFieldBegin(TField("eventKey", TType.I32, 1))
            protocol.writeI32(event.eventKey.value)
            protocol.writeFieldEnd()
            protocol.writeFieldBegin(TField("timestamp", TType.I64, 2))
            protocol.writeI64(event.timestamp)
            protocol.writeFieldEnd()
            protocol.writeFieldBegin(TField("attributes", TType.LIST, 3))
            protocol.writeListBegin(TList(TType.STRUCT, event.attributes.size))
            for (attribute in event.attributes) {
                protocol.writeStructBegin(TStruct("AnalyticsAttribute"))
                protocol.writeFieldBegin(TField("key", TType.I32, 1))
                protocol.writeI32(attribute.key.value)
                protocol.writeFieldEnd()
                protocol.writeFieldBegin(TField("value", TType.STRING, 2))
                protocol.writeString(attribute.value)
                protocol.writeFieldEnd()
                // Each struct ends with a field stop, so a reader knows that no further fields
                // follow.
                protocol.writeFieldStop()
                protocol.writeStructEnd()
            }
            protocol.writeListEnd()
            protocol.writeFieldEnd()
            protocol.writeFieldStop()
            protocol.writeStructEnd()
        }
        protocol.writeListEnd()
        protocol.writeFieldEnd()
        protocol.writeFieldStop()
        protocol.writeStructEnd()
        // Pushes the written bytes through to the caller's stream. The stream is not closed here,
        // so it stays with the caller.
        transport.flush()
    }

    /**
     * Prints the events as added, not in their converted form.
     */
    override fun toString(): String = "KinesisAnalyticsRecord{$flowKey, $events}"
}

/**
 * Opens a [KinesisAnalyticsRecord] for each flow a session records.
 */
class KinesisAnalyticsRecordFactory : AnalyticsRecorderFactory {
    /**
     * The context is not used; each call opens a new, empty record stamped with the current time.
     */
    override fun createRecord(context: Context, flowKey: AnalyticsFlowKey): AnalyticsRecord = KinesisAnalyticsRecord(flowKey)
}
