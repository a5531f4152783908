package com.zalririx.sdk.api

/**
 * CustomHeader enum class.
 * headerValue is the name of the header.
 */
enum class CustomHeader(val headerValue: String) {
    XTSSUPPORTID("x-ts-supportid"),
    CHANNEL("channel"),
    /**
     * The Authorization header.
     */
    A11N("Authorization"),
}
