/*
 * Supplies per-type converters. For each requested type it looks up a serializer in the
 * formatter's serializers module and wraps it, with the shared formatter, in a request or response
 * body converter. Request converters also carry the factory's content type.
 */
package converter.serialization

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.collections3.Converter
import retrofit2.Retrofit
import serialization.Loader
import serialization.Saver
import serialization.Serializers

/**
 * A Converter factory that uses the provided serialization formatter to convert the requested types
 * to and from their respective request/response bodies.
 */
internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: SerializationFormatter.KotlinxFormatter
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The looked-up serializer is typed as Saver<Any>, so any value of the requested type can
        // be encoded.
        val saver: Saver<Any> = Serializers.serializerFor(serializer.format.serializersModule(), type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The same lookup is cast to Loader<Any> for decoding response bodies.
        val loader = Serializers.serializerFor(serializer.format.serializersModule(), type) as Loader<Any>
        return ResponseBodyConverter(loader, serializer)
    }
}
