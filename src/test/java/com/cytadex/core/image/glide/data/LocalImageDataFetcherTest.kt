package com.cytadex.core.image.glide.data

import android.app.Application
import cache.ResourceCache
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.cytadex.core.model.image.ImageData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalImageDataFetcherTest {

    @Test
    fun rawBytesAreCachedUntilMemoryRunsLow() {
        ResourceCache.cache = null
        val context: Application = RuntimeEnvironment.getApplication()
        val resId = context.resources.getIdentifier("notification_gettingclose", "raw", context.packageName)
        var data: ImageData? = null
        LocalImageDataFetcher(context, resId, "sound", null).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<ImageData> {
            override fun onDataReady(ready: ImageData?) { data = ready }
            override fun onLoadFailed(e: Exception) = throw e
        })
        assertArrayEquals(context.resources.openRawResource(resId).use { it.readBytes() }, data!!.data)
        assertSame(data!!.data, ResourceCache.cache!!.get(resId))

        context.onLowMemory()

        assertEquals(0, ResourceCache.cache!!.size())
    }
}
