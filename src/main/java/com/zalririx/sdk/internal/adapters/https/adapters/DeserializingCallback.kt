/*
 * Turns a Retrofit callback that receives raw JSON into one that delivers decoded objects, using
 * the shared Json configuration from JsonSerializers and a serializer chosen by the caller.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Decodes the JSON body with the given serializer and hands the result on to [callback].
 */
internal class DeserializingCallback(
    private val callback: Callback<Any>,
    private val serializer: KSerializer<out Any>
) :
    Callback<JsonElement> {

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        // The wrapped callback is always given null for the call, so it must not depend on that
        // argument.
        callback.onFailure(null, t)
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        if (!response.isSuccessful) {
            // Unsuccessful responses are passed on as error responses without decoding, and the
            // return keeps the decode step from also running.
            callback.onResponse(null, Response.error(response.errorBody()!!, response.raw()))
            return
        }
        val decoded = try {
            Response.success(
                JsonSerializers.getJson().decodeFromJsonElement(serializer, response.body()!!),
                response.headers()
            )
        } catch (e: Exception) {
            // A body that fails to decode is reported as a failure rather than a response, so the
            // wrapped callback is called exactly once either way.
            callback.onFailure(null, e)
            return
        }
        callback.onResponse(null, decoded)
    }
}
