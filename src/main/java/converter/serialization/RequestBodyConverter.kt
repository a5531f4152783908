/*
 * Adapts a Saver and a SerializationFormatter into a converter that encodes values as request
 * bodies of one fixed content type.
 */
package converter.serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import app.collections3.Converter
import serialization.Saver

internal class RequestBodyConverter<T> (
    private val contentType: MediaType,
    private val saver: Saver<T>,
    private val serializer: SerializationFormatter,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody = serializer.serialize(contentType, saver, value)
}
