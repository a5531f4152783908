@file:JvmName("GlideImages")

package app.config

import android.content.res.Resources
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Option
import com.cytadex.core.model.image.BarcodeImage
import com.cytadex.core.model.image.Image
import com.cytadex.core.model.image.LocalImage
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.image.ResourceImage
import com.cytadex.core.model.image.UriImage
import com.cytadex.core.model.image.ViewImage
import com.cytadex.view.cc.CompositeAdapter as MetroEntityHelper
import com.cytadex.view.cc.CompositeAdapter

/**
 * A Glide disk option holding the resource signature of the requested image.
 */
@JvmField
val signatureDiskCache: Option<ByteArray> = Option.disk(
    "com.cytadex.glide.image_signature",
    null,
    MetroEntityHelper(3),
) as Option<ByteArray>

/**
 * A Glide disk option holding the requested image.
 *
 * - The image is placed as a part of the options map of the underlying request.
 */
@JvmField
val imageDiskCache: Option<Image> = Option.disk(
    "com.cytadex.glide.image",
    null,
    CompositeAdapter(2),
) as Option<Image>

/**
 * Applies the given [image] on this request.
 *
 * @receiver An image request builder
 * @param image The image to apply
 * @return A request builder with the image applied
 */
fun <T> RequestBuilder<T>.applyImage(image: Image): RequestBuilder<T> =
    when (image) {
        is UriImage -> {
            // Applying the image on the request

            // android.resource URIs take the resource theme and signature (load(Uri) adds them)
            // before the image itself is attached; other schemes skip it.
            load(image.uri).load(image)
        }
        is RemoteImage -> {
            // Applying the image on the request

            set(imageDiskCache, image).load(image)
        }
        is ResourceImage,
        is LocalImage,
        is PersistentLocalImage,
        is ViewImage -> {
            // Storing the image in the request options before loading it

            set(imageDiskCache, image).let { it.load(0) }.load(image)
        }
        is BarcodeImage -> {
            // Loading the barcode image directly

            load(image)
        }
        // Every kind of Image is listed above; Image is not sealed, so the compiler asks for this.
        else -> load(image)
    }.run {
        // Applying a signature option, for detecting any updates on the image
        // when using caching

        set(signatureDiskCache, ConfigurationKey().apply { update(Resources.getSystem().configuration) }.key).override(Int.MIN_VALUE, Int.MIN_VALUE).decode(Any::class.java)
    }
