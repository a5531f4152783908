package com.cytadex.core.aws.kinesis

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import log.Logger2
import org.apache.thrift.TBase
import org.apache.thrift.TException
import org.apache.thrift.protocol.TBinaryProtocol as b_2
import org.apache.thrift.transport.TIOStreamTransport as a_2

abstract class ThriftKinesisable<TO : TBase<*, *>> : Kinesisable {

    /**
     * Thrift records are written raw, never gzip-wrapped.
     */
    override fun isPartitioned(): Boolean = false

    final override suspend fun writeTo(stream: OutputStream) {
        try {
            // A null thrift object writes no bytes, which makes the recorder drop the record.
            val thriftObj = toThrift() ?: return

            // use a Thrift stream transport to encode into a buffer, then copy it to stream
            val buffer = ByteArrayOutputStream()
            val transport = a_2(buffer)
            val protocol = b_2(transport)
            thriftObj.write(protocol)
            transport.flush()
            // Flushes the transport so every encoded byte reaches the stream before it is read.
            val out = a_2(stream)
            out.write(buffer.toByteArray())
            out.flush()
        } catch (ex: TException) {
            // A thrift encoding failure is logged, not rethrown, so the record ends up empty.
            Logger2.error("ThriftKinesisable", ex, "failed to write thrift kinesisable as bytes")
        }
    }

    /**@return the thrift object to be written to the record or null if not to write anything*/
    abstract suspend fun toThrift(): TO?
}
