/*
 * Converts Thrift objects to and from HTTP bodies for Ktor content negotiation, using the supplied
 * factory to wrap a stream transport in a Thrift protocol. Serializing writes a TBase into the
 * body stream. Deserializing creates an empty instance of the requested type, reads the body into
 * it and returns it. Values or types that are not Thrift give null, which tells Ktor this
 * converter does not handle them.
 */
package com.cytadex.core.network

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.OutputStreamContent
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.nio.charset.Charset
import kotlin.reflect.full.createInstance
import org.apache.thrift.TBase
import org.apache.thrift.TUnion
import org.apache.thrift.transport.TIOStreamTransport
import org.apache.thrift.transport.TTransport
import org.apache.thrift.protocol.TProtocol

class ThriftSerializationConverter(val protocolFactory: (TTransport) -> TProtocol) : ContentConverter {
    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent? {
        val tbase = value as? TBase<*, *> ?: return null

        // The write runs lazily when the body is sent, not when serialize is called.
        return OutputStreamContent({
            val transport = TIOStreamTransport(this)
            val protocol = protocolFactory(transport)

            tbase.write(protocol)
        }, contentType)
    }

    override suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        body: ByteReadChannel,
    ): Any? {
        // Only direct supertypes are checked, and createInstance needs a constructor callable
        // without arguments.
        val classifyType = typeInfo.type.takeIf {
            it.supertypes.any { t -> t.classifier == TBase::class || t.classifier == TUnion::class }
        }

        val tbase = (classifyType
            ?.createInstance() as? TBase<*, *>)

        if (tbase != null) {
            val transport = TIOStreamTransport(body.toInputStream())
            val protocol = protocolFactory(transport)

            tbase.read(protocol)

            return tbase
        }

        return null
    }
}
