/*
 * Loads LocalImage models that the resolver reports as type 1. It treats the resolved value as an
 * Integer resource ID and fetches it through the Glide loader that produces T from Integers. It
 * then wraps the result, with the resolved anchor, into Data. The factory supplies that Integer
 * delegate, the Data class and the newInstance function. The resolver is called in handles and
 * again in buildLoadData.
 */
package app.image.loader

import app.image.anchored.AnchoredData
import app.image.anchored.ResourceImageLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.cytadex.core.image.glide.data.TransformingDataFetcher
import com.cytadex.core.model.image.Anchor
import com.cytadex.core.model.image.LocalImage

class PersistentResourceImageLoader<T : Any, Data : AnchoredData<T>>(private val persistentResourceImageResolver: ResourceImageLoader, private val clazz: Class<Data>, private val newInstance: Function2<T, Anchor?, Data>, private val loader: ModelLoader<Int, T>) : ModelLoader<LocalImage, Data> {
    override fun handles(image: LocalImage) = persistentResourceImageResolver.load(image).type == 1

    override fun buildLoadData(image: LocalImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data>? {
        val resourceImage = persistentResourceImageResolver.load(image)

        // The image is resolved afresh here, so the type is checked again. Any type but 1 yields
        // no load data.
        if (resourceImage.type != 1)
            return null

        val resId = resourceImage.value

        // A null from the delegate is passed on as null.
        val delegate = loader.buildLoadData(resId, width, height, options) ?: return null
        // Wraps the delegate's fetcher with clazz, newInstance and the resolved anchor.
        // newInstance takes a T and an optional Anchor and returns Data.
        val fetcher = TransformingDataFetcher(clazz, newInstance, delegate.fetcher, resourceImage.anchor)
        // The cache key is the resolved image, not the incoming LocalImage.
        return ModelLoader.LoadData(resourceImage, fetcher)
    }

    class PersistentResourceImageLoaderFactory<D : Any, AD : AnchoredData<D>>(private val persistentResourceImageResolver: ResourceImageLoader, private val modelClazz: Class<D>, private val dataClazz: Class<AD>, private val newInstance: Function2<D, Anchor?, AD>) : ModelLoaderFactory<LocalImage, AD> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<LocalImage, AD> {
            // The boxed Integer class matches loaders registered for Integer models.
            val delegate = multiFactory.build(Int::class.javaObjectType, modelClazz)
            return PersistentResourceImageLoader(persistentResourceImageResolver, dataClazz, newInstance, delegate)
        }

        override fun teardown() {}
    }
}
