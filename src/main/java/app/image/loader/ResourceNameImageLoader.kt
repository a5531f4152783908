package app.image.loader

import android.content.Context
import app.image.anchored.ResourceImageLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.cytadex.core.image.glide.data.LocalImageDataFetcher
import com.cytadex.core.model.image.ImageData
import com.cytadex.core.model.image.LocalImage

/**
 * A [com.bumptech.glide.load.model.ModelLoader] that handles [LocalImage] models and loads [ImageData].
 *
 * It resolves the actual resource ID from the [persistentResourceImageResolver] before it is loaded.
 */
class ResourceNameImageLoader(private val context: Context, private val persistentResourceImageResolver: ResourceImageLoader) : ModelLoader<LocalImage, ImageData> {
    /**
     * Handles only LocalImage models that resolve to type 2.
     */
    override fun handles(image: LocalImage) = persistentResourceImageResolver.load(image).type == 2

    override fun buildLoadData(image: LocalImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<ImageData>? {
        val resourceImage = persistentResourceImageResolver.load(image)
        // Read before the type check; it is used only once the type is confirmed as 2.
        val resId = resourceImage.value
        if (resourceImage.type != 2)
            return null
        // The resource name serves both as the cache key and as input to the fetcher.
        val resourceName = context.resources.getResourceName(resId)

        // Keyed on the name and the anchor, so one resource with two anchors is cached twice.
        return ModelLoader.LoadData(ObjectKey(Pair(resourceName, resourceImage.anchor)), LocalImageDataFetcher(context, resId, resourceName, resourceImage.anchor))
    }


    /**
     * The multi factory is unused because this loader delegates to no other loader.
     */
    class ResourceNameImageLoaderFactory(private val context: Context, private val persistentResourceImageResolver: ResourceImageLoader) : ModelLoaderFactory<LocalImage, ImageData> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<LocalImage, ImageData> {
            return ResourceNameImageLoader(context, persistentResourceImageResolver)
        }

        override fun teardown() {}
    }
}
