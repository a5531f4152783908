/*
 * Reads a FeatureCollection from a JSON file in the app's assets. It returns null for a null path,
 * a missing asset, or content that does not parse, printing the stack trace instead of throwing.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import com.zalririx.sdk.internal.domains.FeatureCollection
import kotlinx.serialization.builtins.nullable
import okio.buffer
import okio.source

internal class FeatureCollectionLoader(
  private val context: Context,
) {
  fun loadFeatureCollection(filePath: String?): FeatureCollection? {
    if (filePath == null) return null
    val inputStream =
      try {
        context.assets.open(filePath)
      } catch (e: Exception) {
        e.printStackTrace()
        return null
      }

    return try {
      // use closes the asset stream whether reading succeeds or fails. The whole file is read into
      // memory as UTF-8 before decoding, and a JSON null literal also yields null.
      inputStream.use {
        val stream = it.source().buffer()
        val jsonString = stream.readByteString().string(charset("utf-8"))
        jsonString ?.let {
          JsonSerializers.json.decodeFromString(
            FeatureCollection.serializer().nullable,
            it,
          )
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }
}
