package com.cytadex.core.network

import com.cytadex.core.model.network.UserRequestError
import com.telmezo.cytadex.protocol.common.MVErrorMessage
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import java.io.IOException
import org.apache.thrift.TException
import org.apache.thrift.transport.TTransportException

/**
 * Parses user-facing errors from HTTP responses.
 */
abstract class UserErrorParser {
    /**
     * Holds the parsing extension so callers can use it without an instance.
     */
    companion object {
        /**
         * Parses the user error from an HTTP response.
         *
         * @receiver The HTTP response to parse the user error from.
         * @return A [UserRequestError] built from the response's [MVErrorMessage].
         * @throws IOException if there is an error during the parsing process.
         */
        @Throws(IOException::class)
        suspend fun HttpResponse.parseUserError(): UserRequestError = try {
            // The body is decoded as a Thrift error message through the client's content
            // converters.
            val error: MVErrorMessage = this.body()
            UserRequestError(error.code, error.title, error.text)
        } catch (e: TTransportException) {
            throw IOException(e)
        } catch (e: TException) {
            throw IOException(e)
        }
    }
}
