/*
 * Abstract error type extending ErrorResponse with a Kind classification and an optional
 * originating Throwable. Its constructor passes status, code, message and data unchanged to the
 * superclass.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject as y_2
import kotlinx.serialization.Serializable

@Serializable
abstract class ErrorResponseInternal : ErrorResponse {
    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: y_2?
    ) : super(
        status = status,
        code = code,
        message = message,
        data = data
    )

    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR,
    }

    /**
     * Subclasses derive this. ErrorResponseImpl recomputes it from status on every read.
     */
    abstract val kind: Kind

    abstract val throwable: Throwable?

    abstract fun isMadeFromThrowable(): Boolean
}
