package app.init

import app.util3.BufferPools
import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.metro.ReportCategoryType as MetroReportCategory
import serialization.BlobCodec
import serialization.ListReader
import serialization.ListWriter
import serialization.ValueReader
import serialization.ValueWriter
import java.io.ByteArrayOutputStream

class ImageCodec {
        /**
         * Throws ClassCastException if the bytes decode to something other than a persistent
         * image.
         */
        fun deserializeImage(byteArray: ByteArray): PersistentImage =
            BlobCodec.fromBytes(byteArray, ImageTypeRegistry.REGISTRY) as PersistentImage

        fun deserializeStrings(byteArray: ByteArray): List<String> =
            BlobCodec.fromBytes(byteArray, ListReader.of(ValueReader.STRING_READER))

    /**
     * Every serialize call writes through this one pooled stream, so concurrent calls on one
     * instance can mix output.
     */
    val buffer: ByteArrayOutputStream by BufferPools.byteArrayStreamPool

    fun serializeImage(image: PersistentImage): ByteArray = BlobCodec.toBytes(image, ImageTypeRegistry.REGISTRY, buffer)
    fun serializeMetroReportCategories(types: List<MetroReportCategory>): ByteArray = BlobCodec.toBytes(types, ListWriter(MetroReportCategory.Companion.CODER), buffer)
    fun serializeStrings(strings: List<String>): ByteArray = BlobCodec.toBytes(strings, ListWriter(ValueWriter.STRING_WRITER), buffer)
}
