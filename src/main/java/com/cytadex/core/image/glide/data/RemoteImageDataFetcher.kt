/*
 * Fetches one image's data from the CDN backend by id and converts the MVImage reply into
 * ImageData for Glide. The calling thread blocks until the response arrives. The HTTP client comes
 * from a Hilt entry point on the application context. Every failure is logged with the image id,
 * recorded by the crash reporter and passed to Glide's failure callback.
 */
package com.cytadex.core.image.glide.data

import android.content.Context

import dagger.hilt.EntryPoints

import app.resources2.DimenIds as IntegerIds
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.cytadex.core.image.glide.ImageDataException
import com.cytadex.core.model.image.ImageData
import com.cytadex.core.model.image.toImageData
import com.cytadex.core.network.Backend
import com.cytadex.core.network.HttpClientProvider
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.telmezo.cytadex.protocol.common.MVImage

import crash.CrashReporter

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

class RemoteImageDataFetcher(private val context: Context, private val imageId: String) : DataFetcher<ImageData> {

    override fun getDataClass(): Class<ImageData> {
        return ImageData::class.java
    }

    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ImageData>) {
        var imageData: ImageData? = null
        var exception: ImageDataException? = null
        try {
            val httpClient = EntryPoints.get(context.applicationContext, HttpClientProvider::class.java).httpClient
            val screenDensityBucket = context.resources.getInteger(IntegerIds.screen_density_bucket)
            // runBlocking holds the thread Glide calls loadData on. Because cancel does nothing, a
            // request that has started runs to completion.
            val mvImage = runBlocking(EmptyCoroutineContext) {
                httpClient.sendAndReadResponse<MVImage>(Backend.CDN_SERVER, "V4/GetImage") {
                    withUrlParameters {
                        append("protocolVersionId", "1")
                        append("imageId", imageId)
                        // The server receives the integer resource value as decimal text.
                        append("densityStr", screenDensityBucket.toString())
                    }
                }
            }
            imageData = mvImage.toImageData()
        } catch (e: Exception) {
            exception = ImageDataException("Failed to load image data", e)
        }
        if (imageData != null) {
            callback.onDataReady(imageData)
        } else {
            // If no exception was caught, imageData can only be null here because the conversion
            // returned null, and the generic message covers that case.
            val finalException = exception ?: ImageDataException("Empty image data")
            val crashReporter = CrashReporter.getInstance()
            crashReporter.log("remote image id = $imageId")
            crashReporter.recordException(finalException)
            callback.onLoadFailed(finalException)
        }
    }
}
