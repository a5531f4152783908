/*
 * Serves a raw Android resource to Glide as ImageData in MVF format, tagged with the given id and
 * anchor. The bytes are kept per resource id in a process-wide LruCache held in ResourceCache.
 * That cache is created lazily on first load and registered for trim callbacks, and a failed read
 * reports an ImageDataException.
 */
package com.cytadex.core.image.glide.data

import android.content.Context

import androidx.collection.LruCache as r_2

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.cytadex.core.image.glide.ImageDataException
import com.cytadex.core.model.image.Anchor
import com.cytadex.core.model.image.ImageData

import app.cache.CacheTrimCallbacks
import cache.ResourceCache

import java.io.IOException

class LocalImageDataFetcher(
    private val context: Context,
    private val resourceId: Int,
    private val imageDataId: String,
    private val anchor: Anchor?
) : DataFetcher<ImageData> {
    override fun getDataClass(): Class<ImageData> {
        return ImageData::class.java
    }

    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ImageData>) {
        var ref = ResourceCache.cache
        // The first read happens without the lock. The synchronized block checks again, so only
        // one racing thread creates the cache and registers the trim callbacks.
        if (ref == null) {
            // Shared cache is created once and trimmed on memory pressure
            ref = synchronized(lock = ResourceCache::class.java) {
                var locked = ResourceCache.cache
                if (locked == null) {
                    // Unless sizeOf is overridden, LruCache counts each entry as one, so this caps
                    // the cache at 100 resources whatever their byte size.
                    locked = r_2<Int, ByteArray>(100)
                    ResourceCache.cache = locked
                    // The application context is used so the registration is not tied to the
                    // caller's context.
                    context.applicationContext.registerComponentCallbacks(CacheTrimCallbacks(locked))
                }
                locked
            }
        }
        var bytes: ByteArray? = ref.get(resourceId)
        try {
            val resources = context.resources
            if (bytes == null) {
                val input = resources.openRawResource(resourceId)
                try {
                    // The resource is read into a buffer that doubles when full. For 20000 bytes:
                    // 8192 fills it, it grows to 16384 and fills again, then grows to 32768 and
                    // takes the last 3616. Read then returns -1 and copyOf(20000) trims the
                    // buffer.
                    var buffer = ByteArray(8 * 1024)
                    var length = 0
                    while (true) {
                        val read = input.read(buffer, length, buffer.size - length)
                        if (read <= 0) {
                            break
                        }
                        length += read
                        if (length == buffer.size) {
                            buffer = buffer.copyOf(buffer.size * 2)
                        }
                    }
                    bytes = buffer.copyOf(length)
                } finally {
                    input.close()
                }
                // Bytes are stored only after a complete read. An IOException skips the put, so a
                // later load tries the resource again.
                ref.put(resourceId, bytes)
            }
        } catch (e: IOException) {
            // Any partial result is dropped so the failure branch below is taken.
            bytes = null
        }
        if (bytes != null) {
            callback.onDataReady(ImageData(
                imageId = imageDataId,
                format = ImageData.Format.MVF,
                data = bytes,
                anchor = anchor
            ))
        } else {
            callback.onLoadFailed(ImageDataException("failed to decode image:" +
                    "$resourceId resource to image data."))
        }
    }
}
