/*
 * Tests two parts of local image loading under Robolectric. The first is the fetcher that reads a
 * raw resource's bytes into ImageData through a shared resource cache that low memory empties. The
 * second is the resource-name loader, whose cache keys must differ for two images that share one
 * raw resource but have different anchors.
 */
package com.cytadex.core.image.glide.data

import android.app.Application
import app.image.anchored.PersistentResourceImageData
import app.image.anchored.ResourceImageLoader
import app.image.loader.ResourceNameImageLoader
import cache.ResourceCache
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.cytadex.core.model.image.Anchor
import com.cytadex.core.model.image.ImageData
import com.cytadex.core.model.image.LocalImage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalImageDataFetcherTest {

    @Test
    fun rawBytesAreCachedUntilMemoryRunsLow() {
        // Resets the shared static cache so no bytes are left over from another test; the load
        // below must create it again.
        ResourceCache.cache = null
        val context: Application = RuntimeEnvironment.getApplication()
        val resId = context.resources.getIdentifier("notification_gettingclose", "raw", context.packageName)
        var data: ImageData? = null
        // The callback stores the delivered data and rethrows any failure, so a failed load fails
        // the test instead of leaving data null.
        LocalImageDataFetcher(context, resId, "sound", null).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<ImageData> {
            override fun onDataReady(ready: ImageData?) { data = ready }
            override fun onLoadFailed(e: Exception) = throw e
        })
        assertArrayEquals(context.resources.openRawResource(resId).use { it.readBytes() }, data!!.data)
        // The cache must hold the very array that was delivered, not merely equal bytes.
        assertSame(data!!.data, ResourceCache.cache!!.get(resId))

        // The application's low-memory callback is expected to empty the cache completely.
        context.onLowMemory()

        assertEquals(0, ResourceCache.cache!!.size())
    }

    @Test
    fun oneResourceWithTwoAnchorsGetsTwoCacheKeys() {
        val context: Application = RuntimeEnvironment.getApplication()
        val resId = context.resources.getIdentifier("notification_gettingclose", "raw", context.packageName)
        val resolver = ResourceImageLoader(context.resources)
        // two local images resolved to the same raw resource, anchored at its top and at its bottom
        resolver.cache.put(1, PersistentResourceImageData(2, resId, Anchor(0.5f, 0f)))
        resolver.cache.put(2, PersistentResourceImageData(2, resId, Anchor(0.5f, 1f)))
        val loader = ResourceNameImageLoader(context, resolver)

        val top = loader.buildLoadData(LocalImage(1, null), 10, 10, Options())!!.sourceKey
        val bottom = loader.buildLoadData(LocalImage(2, null), 10, 10, Options())!!.sourceKey
        // Keys built from the resource alone would collide, so one anchored result could be served
        // for the other image.
        assertNotEquals(top, bottom)
    }
}
