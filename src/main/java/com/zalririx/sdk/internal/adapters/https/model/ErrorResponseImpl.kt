/*
 * Models an HTTP error built either from a response's status, code, message and data, or from a
 * caught Throwable, and classifies it into a Kind. The Throwable constructor sets status and code
 * to -1. Its kind therefore passes every status branch and depends only on whether the Throwable
 * is an IOException.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject as y_2
import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class ErrorResponseImpl : ErrorResponseInternal {
    @Transient
    override var throwable: Throwable? = null
        private set

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: y_2? = null
    ) : super(
        status = status,
        code = code,
        message = message,
        data = data
    )

    constructor(throwable: Throwable) : this(
        status = -1,
        code = -1,
        message = throwable.message
    ) {
        this.throwable = throwable
    }

    private fun isIoFailure(): Boolean = throwable?.let { it is IOException } ?: false

    /**
     * Status branches are checked before the IO check, so an error built from a status never
     * consults throwable. For example, status 503 gives SERVER_ERROR, while status -1 with an
     * IOException gives NETWORK_ERROR and with any other Throwable gives UNKNOWN_ERROR.
     */
    override val kind: Kind get() {

        return when {
            status == 401 || status == 403 ->
                Kind.AUTH_ERROR

            status in 500..511 ->
                Kind.SERVER_ERROR

            status == 404 ->
                Kind.NOT_FOUND_ERROR

            status == 400 ->
                Kind.BAD_REQUEST_ERROR

            status == 409 ->
                Kind.CONFLICT_ERROR

            status == 422 ->
                Kind.WORKFLOW_ERROR

            isIoFailure() ->
                Kind.NETWORK_ERROR

            else ->
                Kind.UNKNOWN_ERROR
        }
    }

    override fun isMadeFromThrowable(): Boolean {
        return throwable != null
    }

    override fun toString(): String {
        return "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"
    }
}
