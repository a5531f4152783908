/*
 * Caches each community's feature collection as JSON in the app cache directory, one file per
 * community, and reads it back. Saving replaces the file, loading gives null on any failure, and
 * the last-updated time comes from the file's modification time, so it reflects the latest write.
 */
package com.zalririx.sdk.internal.adapters.file

import android.content.Context
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.ports.CommunityFeaturesPort
import com.zalririx.sdk.internal.utils.JsonSerializers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

class CommunityAreaFileCache(
    private val context: Context,
) : CommunityFeaturesPort {

    private val cacheVersion = "a"

    /**
     * The same id always maps to the same file, so a save for an id overwrites its earlier entry.
     */
    private fun cacheFile(id: CommunityId): File = File(context.cacheDir, "${id.value()}-extent")

    override fun saveFeatures(communityId: CommunityId, featureCollection: FeatureCollection) {
        // Only IOException is caught here, so a serialization error from encoding still reaches
        // the caller.
        try {
            BufferedOutputStream(FileOutputStream(cacheFile(communityId))).use { out ->
                JsonSerializers.getJson().encodeToStream(FeatureCollection.serializer(), featureCollection, out)
            }
        } catch (e: IOException) {
            // What else can we do than just swallow it, here?
        }
    }

    override fun loadFeatures(communityId: CommunityId): FeatureCollection? {
        return try {
            // The nullable serializer means a stored JSON null also loads as null.
            BufferedInputStream(FileInputStream(cacheFile(communityId))).use { inp ->
                JsonSerializers.getJson().decodeFromStream(FeatureCollection.serializer().nullable, inp)
            }
        } catch (e: Exception) {
            // A missing file, corrupt JSON or any other exception all end here, so callers cannot
            // tell absence from damage.
            null
        }
    }

    override fun getLastUpdated(communityId: CommunityId): Instant? {
        val file = cacheFile(communityId)
        return if (file.exists()) {
            Instant.ofEpochMilli(file.lastModified())
        } else {
            null
        }
    }

}
