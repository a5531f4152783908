package com.cytadex.core.network

import io.ktor.http.ContentType as c_2
import java.io.IOException
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol as b_2
import org.apache.thrift.protocol.TCompactProtocol as e_2
import org.apache.thrift.protocol.TProtocol as i_2
import org.apache.thrift.transport.TTransport as a_2

/**
 * The "application/octet" content type used for Thrift content.
 */
val octetStreamType = c_2("application", "octet")

/**
 * The second content type supported for Thrift content.
 */
val binaryType = c_2.Application.OctetStream

/**
 * The default content type for Thrift content.
 */
internal val defaultContentType = octetStreamType

/**
 * Checks whether the given object is an instance of a Thrift object (i.e., implements the [TBase] interface).
 *
 * @receiver Any The object to check.
 * @return `true` if the object is a Thrift object, `false` otherwise.
 */
internal val Any?.isThriftObject: Boolean
    get() = TBase::class.isInstance(this)

/**
 * Creates a protocol instance based on the given content type.
 * Supports [octetStreamType] and [binaryType]; any other content type is rejected.
 *
 * @param transport The transport to be used by the protocol.
 * @return An appropriate protocol instance for the given content type.
 */
@Throws(IOException::class)
internal fun c_2.createProtocol(transport: a_2): i_2 {
    // The content type picks the protocol; anything other than the two listed types fails with
    // IOException rather than being guessed.
    return when {
        match(octetStreamType) -> b_2(transport)
        match(binaryType) -> e_2(transport)
        else -> throw IOException("Unsupported thrift content type: $this")
    }
}
