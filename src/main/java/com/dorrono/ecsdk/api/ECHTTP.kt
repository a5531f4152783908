/*
 * Sends JSON posts or multipart media uploads asynchronously with OkHttp and logs download
 * progress for each response. Both post and upload build the request, reset firstUpdate, build a
 * new client whose interceptor wraps the response body in ECProgressResponseBody with
 * progressCallback, then enqueue the call on the callback field and return the Call. setCallback
 * must be called before either send method, because callback is lateinit and reading it unset
 * throws. The progress callback and firstUpdate flag are one per instance, shared by every call it
 * starts.
 */
package com.dorrono.ecsdk.api

import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.google.gson.JsonObject
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class ECHTTP {

    private lateinit var callback: Callback

    private var client = OkHttpClient()

    /**
     * Each send sets this back to true, so the default callback logs the content length once per
     * response, on its first update.
     */
    private var firstUpdate: Boolean = true

    /**
     * Default listener: logs completion, the length on the first update, then bytes read and a
     * percentage whenever the total is known.
     */
    private var progressCallback: ProgressCallback = ProgressCallback { current, total, done ->
        if (done) {
            Logger.log(3, "completed")
        } else {
            if (firstUpdate) {
                firstUpdate = false

                if (total == -1L) {
                    Logger.log(3, "content-length: unknown")
                } else {
                    Logger.log(3, "content-length: %d\n", total)
                }
            }
            Logger.log(3, "Bytes Read: %d\n", current)
            if (total != -1L) {
                // Integer percent, e.g. current 512 of total 2048 gives 100*512/2048 = 25; a total
                // of -1 means unknown length and skips this step.
                val progress = 100 * current / total
                Logger.log(3, "%d%% done\n", progress)
            }
        }
    }

    fun post(url: String, jsonObject: JsonObject): Call {

        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

        val body: RequestBody = jsonObject.toString().toRequestBody(JSON)

        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()

        // Reset before sending so this response logs its own content length again.
        firstUpdate = true

        // A fresh client per request, wrapping each response body to report download progress
        val newClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                   val originalResponse = chain.proceed(chain.request())
                   originalResponse.newBuilder().body(
                            ECProgressResponseBody(originalResponse.body, progressCallback)
                   ).build()
                }
                .build()
        client = newClient

        val call: Call = newClient.newCall(request)
        // The call runs asynchronously and its outcome goes to the callback set earlier; the
        // returned Call lets the caller cancel it.
        call.enqueue(callback)
        return call
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setProgressCallback(progressCallback: ProgressCallback) {
        this.progressCallback = progressCallback
    }

    fun upload(url: String, jsonObject: JsonObject, mediaData: ECMediaData): Call {

        val MEDIA_TYPE_MARKDOWN: MediaType = "application/json; charset=utf-8".toMediaType()
        var MEDIA_TYPE: MediaType = "image/jpeg".toMediaType()
        var formName = "photo"
        var fileName = "ImageFile.jpg"
        // Any type other than "audio" or "video" keeps the photo defaults: image/jpeg under form
        // name photo.
        val type = mediaData.type
        if (type == "audio") {
            MEDIA_TYPE = "audio/*".toMediaType()
            formName = "audio"
            fileName = "AudioFile.mp3"
        } else if (type == "video") {
            MEDIA_TYPE = "video/mp4".toMediaType()
            formName = "videofile"
            fileName = "VideoFile.mp4"
        }
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The file part comes first, read from the path in localUrl; its form name and file name
        // follow the chosen media type.
        builder.addFormDataPart(
            formName, fileName,
            File(mediaData.localUrl).asRequestBody(MEDIA_TYPE)
        )
        // Each top-level key becomes a text form field; asString needs a primitive value, so a
        // nested object throws here.
        jsonObject
                .keySet()
                .forEach { key ->
                    builder.addFormDataPart(
                            key,
                            jsonObject.get(key).asString
                    )
                }

        val requestBody: RequestBody = builder.build()

        val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

        firstUpdate = true

        // Same progress-reporting client as in post, replacing the stored client again.
        val newClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    originalResponse.newBuilder().body(
                            ECProgressResponseBody(originalResponse.body, progressCallback)
                    ).build()
                }
                .build()
        client = newClient

        val call: Call = newClient.newCall(request)
        call.enqueue(callback)
        return call
    }
}
