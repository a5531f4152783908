package com.zalririx.sdk.api.domains.exceptions

/**
 * A call the server refused, with the server's error code and message.
 */
class ApiException(val code: Int, message: String?) : Exception(message)
