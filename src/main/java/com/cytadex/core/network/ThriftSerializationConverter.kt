package com.cytadex.core.network

import androidx.compose.ui.node.l_2
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.OutputStreamContent
import io.ktor.serialization.ContentConverter
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import org.apache.thrift.TBase
import org.apache.thrift.TUnion
import org.apache.thrift.transport.TIOStreamTransport
import org.apache.thrift.transport.TTransport
import org.apache.thrift.protocol.TProtocol

/**
 * Converts Thrift structs to and from request and response bodies using the supplied protocol,
 * such as binary or compact.
 */
class ThriftSerializationConverter(val protocolFactory: (TTransport) -> TProtocol) : ContentConverter {
    override suspend fun a(
        contentType: cc0.c_2,
        charset: Charset,
        typeInfo: mc0.a_2,
        value: Any?,
    ): OutgoingContent? {
        // Non-Thrift values return null so another converter can handle them.
        val tbase = value as? TBase<*, *> ?: return null

        return OutputStreamContent({
            val transport = TIOStreamTransport(this)
            val protocol = protocolFactory(transport)

            tbase.T(protocol)
        }, contentType)
    }

    override suspend fun b(
        charset: Charset,
        typeInfo: mc0.a_2,
        body: ByteReadChannel,
    ): Any? {
        // Only types extending TBase or TUnion are instantiated; anything else returns null
        // without reading the body.
        val classifyType = typeInfo.a.takeIf {
            it.supertypes.any { t -> t.classifier == TBase::class || t.classifier == TUnion::class }
        }

        val tbase = (classifyType
            ?.let { yd0.a_2.a(it) } as? TBase<*, *>)

        if (tbase != null) {
            val transport = TIOStreamTransport(l_2.y(body))
            val protocol = protocolFactory(transport)

            // The instance is filled in place by reading from the body stream, then returned.
            tbase.w0(protocol)

            return tbase
        }

        return null
    }
}
