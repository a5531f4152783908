package com.zalririx.sdk.internal.utils

import kotlinx.serialization.json.Json

/**
 * The SDK's shared Json (see JsonSerializers.kt), for the callers that reach it through the
 * JsonSerializers name.
 */
object JsonSerializers {
    @get:JvmName("json")
    val json: Json
        get() = com.zalririx.sdk.internal.utils.getJson()

    @JvmStatic
    fun getJson(): Json = com.zalririx.sdk.internal.utils.getJson()
}
