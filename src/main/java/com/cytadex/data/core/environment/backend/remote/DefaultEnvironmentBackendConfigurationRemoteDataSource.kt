/*
 * Downloads a named environment definition as JSON from a fixed static base URL, bypassing HTTP
 * caching.
 */
package com.cytadex.data.core.environment.backend.remote

import android.net.Uri

import com.cytadex.core.network.disableCaching

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import org.json.JSONObject

class DefaultEnvironmentBackendConfigurationRemoteDataSource(
    private val client: HttpClient
) {
    private val baseUrl = "https://static.transit-platform.example/dynamic-env/"

    suspend fun getBackendConfiguration(name: String): JSONObject {
        // Appends ".json" only when it is not already present, so "qa" and "qa.json" fetch the
        // same file.
        val fileName = if (name.endsWith(".json")) name else "$name.json"
        // appendEncodedPath inserts the name without escaping, so slashes in it become extra path
        // segments.
        val fullUrl = Uri.parse(baseUrl).buildUpon().appendEncodedPath(fileName).build().toString()

        val statement = client.get(fullUrl) {
            disableCaching()
        }

        // Throws JSONException if the body is not a JSON object.
        return JSONObject(statement.body<String>())
    }
}
