package itineraries

import android.content.Context
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.SerializationUtils
import app.serialization.VersionedSerializer
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.core.model.time.UtcTime
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.tripplanner.TripPlannerTime

/**
 * The user's latest itineraries, newest first, one list a metro, each kept in a file of the app's
 * files. Callers hold the store's lock while they load, read and change a list.
 */
class LatestItineraryStore {

    fun getItemList(context: Context, metroId: ServerId): ItemList =
        ItemList(context.applicationContext, "latest_itineraries_" + metroId.id)

    /**
     * The latest itineraries of one metro: [load] reads the file into [items], [save] writes them back.
     */
    class ItemList(private val context: Context, private val fileName: String) {

        val items = ArrayList<LatestItineraryItem>()

        /** A missing or unreadable file gives no items. */
        fun load() {
            items.clear()
            SerializationUtils.readFromAppFile(context, fileName) { it.readList(ITEM) }?.let { items.addAll(it) }
        }

        /** False when the write failed. */
        fun save(): Boolean =
            SerializationUtils.writeToAppFile(context, fileName, ArrayList(items)) { list, out -> out.writeCollection(list, ITEM) }
    }

    private companion object {
        /** The creation time, the trip planner time and the itinerary's stored form (format 0). */
        val ITEM = object : VersionedSerializer<LatestItineraryItem>(0, LatestItineraryItem::class.java) {
            override fun isSupportedVersion(requestedVersion: Int) = requestedVersion == 0

            override fun writeBody(item: LatestItineraryItem, writer: DataWriter) {
                writer.writeLong(item.creationTime.epochMilliseconds)
                TripPlannerTime.WRITER.write(item.tripPlannerTime, writer)
                Itinerary.WRITER.write(item.itinerary, writer)
            }

            override fun readBody(reader: DataReader, version: Int) =
                LatestItineraryItem(UtcTime(reader.readLong()), TripPlannerTime.READER.read(reader), Itinerary.READER.read(reader))
        }
    }
}
