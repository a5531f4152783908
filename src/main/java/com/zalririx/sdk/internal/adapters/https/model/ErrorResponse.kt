package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The error body the SDK's servers answer a failed call with: the HTTP status, the server's own
 * error code, a message and optional details.
 */
@Serializable
abstract class ErrorResponse(
    val status: Int,
    val code: Int,
    val message: String? = null,
    val data: JsonObject? = null,
)
