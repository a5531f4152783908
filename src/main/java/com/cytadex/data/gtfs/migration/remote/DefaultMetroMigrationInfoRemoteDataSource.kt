/*
 * Fetches a metro's migration info between two revisions from the offline-resources backend and
 * decodes the response body into MVMetroMigrationInfo. The app's current compression mode picks
 * both the folder name and the file extension in the request path.
 */
package com.cytadex.data.gtfs.migration.remote

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.CompressUtils
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body

class DefaultMetroMigrationInfoRemoteDataSource(
    private val appContext: GeneratedComponentApplication<*, *, *>,
    private val client: HttpClient
) {

    /**
     * The path puts toRevision in a folder and fromRevision in the file name, so swapping the two
     * arguments asks for a different file.
     */
    suspend fun getMetroMigrationInfo(
        metroKey: String,
        fromRevision: String,
        toRevision: String
    ): MVMetroMigrationInfo {
        val compressionMode = CompressUtils.getCompressionMode(appContext)
        val compressionSuffix = CompressUtils.getFileExtension(compressionMode)
        // Only GZIP and LZMA are mapped to a folder name. Any other mode throws
        // IllegalStateException before any request is sent.
        val compressionName = when (compressionMode) {
            CompressUtils.CompressionMode.GZIP -> "GZIP"
            CompressUtils.CompressionMode.LZMA -> "LZMA"
            else -> error("Unsupported compression mode: $compressionMode")
        }

        // V1/<metro>/<to revision>/<compression>/S/dirty_ids_from_<from revision><extension>
        val response = client.sendRequest(
            backend = Backend.OFFLINE_RESOURCES,
            path = "V1/$metroKey/$toRevision/$compressionName/S/dirty_ids_from_$fromRevision$compressionSuffix"
        )
        return response.body()
    }
}
