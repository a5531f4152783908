package converter.serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import serialization.Loader
import serialization.Saver
import serialization.TextFormat

/**
 * An abstraction over the [TextFormat] APIs that allow for generic
 * serialization and deserialization of serializer instances at runtime.
 */
internal sealed class SerializationFormatter {
    /**
     * Implementations turn a response body into T using the given loader.
     */
    abstract fun <T> deserialize(loader: Loader<T>, body: ResponseBody): T
    /**
     * Implementations encode value with saver and wrap the result in a body of contentType.
     */
    abstract fun <T> serialize(contentType: MediaType, saver: Saver<T>, value: T): RequestBody

    /**
     * Default implementation of [SerializationFormatter] based on any [TextFormat]
     */
    class KotlinxFormatter(
        internal val format: TextFormat
    ) : SerializationFormatter() {
        override fun <T> deserialize(loader: Loader<T>, body: ResponseBody): T {
            // string() reads the whole body into memory at once; the body cannot be read a second
            // time afterwards.
            val string = body.string()

            return format.decodeFromString(loader, string)
        }

        override fun <T> serialize(contentType: MediaType, saver: Saver<T>, value: T): RequestBody {
            // The value is first encoded to text, then wrapped, so only text formats fit here.
            val string = format.encodeToString(saver, value)

            val requestBody = RequestBody.create(contentType, string)

            return requestBody
        }
    }
}
