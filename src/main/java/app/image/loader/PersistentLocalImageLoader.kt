/*
 * Turns a PersistentLocalImage, keyed by a string id, into a LocalImage by looking up its Int
 * resource ID in a map, then hands it to the loader for LocalImage models. The factory fetches
 * that map from CountsProvider through ServiceLocator when Glide builds the loader. The same map
 * then serves every handles and buildLoadData call of that instance. An id with no entry in the
 * map is never loaded.
 */
package app.image.loader

import android.content.Context
import androidx.collection.SimpleArrayMap as j0_2
import locator.ServiceLocator
import app.protocol.CountsProvider
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.cytadex.core.model.image.LocalImage
import com.cytadex.core.model.image.PersistentLocalImage

/**
 * A [com.bumptech.glide.load.model.ModelLoader] that handles [PersistentLocalImage] models and redirects them to
 * other model loaders that handles [LocalImage] models.
 *
 * It resolves the local resource ID from the [externalToLocalImagesMap] before delegating.
 */
class PersistentLocalImageLoader<Data : Any>(
    private val externalToLocalImagesMap: j0_2<String, Int>,
    private val delegateModelLoader: ModelLoader<LocalImage, Data>,
) : ModelLoader<PersistentLocalImage, Data> {
    /**
     * An unmapped id means false. Otherwise the delegate decides, for a LocalImage built from the
     * mapped ID and the same params.
     */
    override fun handles(model: PersistentLocalImage) = externalToLocalImagesMap.get(model.id)?.let { resourceId ->
        delegateModelLoader.handles(LocalImage(resourceId, model.params))
    } ?: false

    override fun buildLoadData(model: PersistentLocalImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data>? {
        // Looks the id up again, and returns null for an unmapped id, so a load that bypasses
        // handles gives no data.
        val newModel = externalToLocalImagesMap.get(model.id)?.let {  LocalImage(it, model.params)} ?: return null
        return delegateModelLoader.buildLoadData(newModel , width, height, options)
    }

    class PersistentLocalImageLoaderFactory<Data : Any>(private val context: Context, private val dataClass: Class<Data>) : ModelLoaderFactory<PersistentLocalImage, Data> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PersistentLocalImage, Data> {
            // The map is fetched here, once per build, not on each load.
            val provider: CountsProvider =  ServiceLocator.get(context,CountsProvider::class.java)
            val localImagesMap =  provider.getCounts()
            val delegate = multiFactory.build(LocalImage::class.java, dataClass)
            return PersistentLocalImageLoader(localImagesMap, delegate)
        }

        override fun teardown() {}
    }
}
