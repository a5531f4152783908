package app.image.loader

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.cytadex.core.image.glide.data.LocalImageDataFetcher
import com.cytadex.core.model.image.ImageData
import com.cytadex.core.model.image.ResourceImage

/**
 * A [com.bumptech.glide.load.model.ModelLoader] that handles raw [ResourceImage] models and loads [ImageData].
 *
 * It resolves the actual resource name before it is loaded.
 *
 * This class handles only resources of the raw type.
 */
class RawResourceImageLoader(private val context: Context) : ModelLoader<ResourceImage, ImageData> {
    /**
     * Accepts only resources whose type name is "raw"; NonRawResourceImageLoader takes all the
     * others.
     */
    override fun handles(image: ResourceImage) = "raw" == context.resources.getResourceTypeName(image.resId)

    override fun buildLoadData(image: ResourceImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<ImageData>? {
        // The full resource name makes a stable cache key across runs, unlike a resource id.
        val resourceName = context.resources.getResourceName(image.resId)
        // Raw resources carry no anchor, so null is passed.
        return ModelLoader.LoadData(ObjectKey(resourceName), LocalImageDataFetcher(context, image.resId, resourceName, null))
    }

    class RawResourceImageLoaderFactory(private val context: Context) : ModelLoaderFactory<ResourceImage, ImageData> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ResourceImage, ImageData> {
            return RawResourceImageLoader(context)
        }

        override fun teardown() {}
    }
}
