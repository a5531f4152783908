package converter.serialization

import okhttp3.ResponseBody
import app.collections3.Converter
import serialization.Loader

/**
 * A Converter that uses the provided serialization formatter and loader to deserialize the Response to T.
 */
internal class ResponseBodyConverter<T>(
    private val loader: Loader<T>,
    private val serializer: SerializationFormatter,
) : Converter<ResponseBody, T> {
    /**
     * The body is read by the formatter; the loader decides the shape of T.
     */
    override fun convert(value: ResponseBody): T = serializer.deserialize(loader, value)
}
