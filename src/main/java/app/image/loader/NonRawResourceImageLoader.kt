/*
 * Sends each image model whose resource type name is anything but raw to the Glide loader that
 * handles Integer resource IDs, passing the resource ID through unchanged. The factory asks the
 * multi-factory for that Integer loader when Glide builds this one, so the delegate yields the
 * requested data class.
 */
package app.image.loader

import android.content.res.Resources
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.cytadex.core.model.image.ResourceImage

/**
 * A [com.bumptech.glide.load.model.ModelLoader] that handles non-raw [ResourceImage] models and redirects them to
 * other model loaders that handles integer models.
 */
class NonRawResourceImageLoader<Data : Any>(private val resources: Resources, private val loader: ModelLoader<Int, Data>) : ModelLoader<ResourceImage, Data> {
    /**
     * Raw resources are left to another loader. getResourceTypeName throws
     * Resources.NotFoundException for an ID that does not exist.
     */
    override fun handles(image: ResourceImage) = "raw" != resources.getResourceTypeName(image.resId)

    override fun buildLoadData(image: ResourceImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data>? {
        val newModel = image.resId
        return loader.buildLoadData(newModel, width, height, options)
    }

    class NonRawResourceImageLoaderFactory<Data : Any>(private val resources: Resources, private val dataClazz: Class<Data>) : ModelLoaderFactory<ResourceImage, Data> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ResourceImage, Data> {
            // Int::class.javaObjectType is java.lang.Integer, so the lookup matches loaders
            // registered for boxed Integer models.
            val delegate = multiFactory.build(Int::class.javaObjectType, dataClazz)
            return NonRawResourceImageLoader(resources, delegate)
        }

        override fun teardown() {}
    }
}
