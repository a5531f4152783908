/*
 * Persists SDK parameters in SharedPreferences under the companion's keys and rebuilds them on
 * demand. load reads each key and falls back to defaults for missing ones. It decodes headers and
 * authorization style from JSON and assembles a ZalririxSdkParameters. Any exception during load
 * wipes the whole preferences file before rethrowing. save writes every key through one editor,
 * using the same JSON encoding that load expects.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.utils.AuthorizationStyleSerializer
import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class SharedPreferencesZalririxSdkParametersStorage (private val sharedPreferences: SharedPreferences): ZalririxSdkParametersStorage {

    companion object {
        const val ZALRIRIX_SDK_API_URL = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_APP_DOMAIN = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_APP_NAME = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }

    private fun prepare() {
    }

    private fun readApiUrl(): String {
        return sharedPreferences.getString(ZALRIRIX_SDK_API_URL, null) ?: "https://api.sdk-provider.example/"
    }

    /**
     * Declared for Java callers; decoding failures surface here after the wipe in the catch block.
     */
    @Throws(Exception::class)
    override fun load(): ZalririxSdkParameters {
        try {
            prepare()
            val zalririxServerUrl = readApiUrl()
            // A missing key is passed to AppDomain.of as an empty string, and the same holds for
            // the name below.
            val appDomain = AppDomain.of(sharedPreferences.getString(ZALRIRIX_APP_DOMAIN, "") ?: "")
            val appName = AppName.of(sharedPreferences.getString(ZALRIRIX_APP_NAME, "") ?: "")
            val customHeaders =
                sharedPreferences.getString(ZALRIRIX_SDK_CUSTOM_HEADERS, null)?.let {
                    // Stored as JSON of the CustomHeaders wrapper. A missing key or a stored JSON
                    // null both end in an empty CustomHeaders().
                    JsonSerializers.json.decodeFromString<CustomHeaders?>(it)
                } ?: CustomHeaders()
            // Uses the same serializer as save, so the stored text round-trips. A missing key
            // gives PlainAuthorizationStyle.
            val authorizationStyle: AuthorizationStyle = sharedPreferences.getString(ZALRIRIX_SDK_AUTHENTICATION_STYLE, null)?.let {
                JsonSerializers.json.decodeFromString(AuthorizationStyleSerializer, it)
            } ?: PlainAuthorizationStyle()
            // Defaults to true when never saved.
            val quickStartStationLookup = sharedPreferences.getBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, true)

            return ZalririxSdkParameters(
                appDomain,
                appName,
                zalririxServerUrl,
                customHeaders.customHeaders,
                authorizationStyle,
                quickStartStationLookup
            )
        } catch (exception: Exception) {
            // commit() is synchronous, so the clear finishes before the rethrow. It removes every
            // key in this file, so the next load sees only defaults.
            sharedPreferences.edit().clear().commit()
            throw exception
        }
    }

    override fun save(parameters: ZalririxSdkParameters) {
        prepare()

        // The scope-function apply batches all puts, and the trailing Editor.apply() writes them
        // together asynchronously.
        sharedPreferences.edit().apply {
            putString(ZALRIRIX_APP_NAME, parameters.appName.value)
            putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
            putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)
            putString(
                ZALRIRIX_SDK_CUSTOM_HEADERS,
                JsonSerializers.json.encodeToString(CustomHeaders(parameters.authorizationStyle.let {
                    // For a rotating style, the headers of its initial token are stored instead of
                    // parameters.customHeaders. After a save and load, customHeaders then equals
                    // those token headers.
                    when (it) {
                        is RotatingAuthorizationStyle -> it.initialTokenAndHeaders.headers
                        else -> parameters.customHeaders
                    }
                }))
            )
            putString(
                ZALRIRIX_SDK_AUTHENTICATION_STYLE,
                JsonSerializers.json.encodeToString(
                    AuthorizationStyleSerializer,
                    parameters.authorizationStyle
                )
            )
            putBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, parameters.quickStartStationLookup)
        }.apply()
    }
}
