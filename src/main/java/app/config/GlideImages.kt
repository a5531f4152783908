package app.config

import com.bumptech.glide.RequestBuilder
import com.cytadex.core.model.image.BarcodeImage
import com.cytadex.core.model.image.Image
import com.cytadex.core.model.image.LocalImage
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.image.ResourceImage
import com.cytadex.core.model.image.UriImage
import com.cytadex.core.model.image.ViewImage
import com.cytadex.metroentities.MetroEntityHelper
import com.cytadex.view.cc.CompositeAdapter

/**
 * A Glide disk option holding the resource signature of the requested image.
 */
val signatureDiskCache: s9.d_2<ByteArray> = s9.d_2(
    "com.cytadex.glide.image_signature",
    null,
    MetroEntityHelper(3),
)

/**
 * A Glide disk option holding the requested image.
 *
 * - The image is placed as a part of the options map of the underlying request.
 */
val imageDiskCache: s9.d_2<Image> = s9.d_2(
    "com.cytadex.glide.image",
    null,
    CompositeAdapter(2),
)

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

            val isAndroidResource = "android.resource" == image.uri?.scheme
            // android.resource URIs take the extra F step before the image itself is attached;
            // other schemes skip it.
            N(image.uri).let { if (isAndroidResource) F(it) else it }.N(image)
        }
        is RemoteImage -> {
            // Applying the image on the request

            t(imageDiskCache, image).N(image)
        }
        is ResourceImage,
        is LocalImage,
        is PersistentLocalImage,
        is ViewImage -> {
            // Storing the image in the request options before loading it

            t(imageDiskCache, image).let { it.F(it.N(0)) }.N(image)
        }
        is BarcodeImage -> {
            // Loading the barcode image directly

            N(image)
        }
    }.run {
        // Applying a signature option, for detecting any updates on the image
        // when using caching

        t(signatureDiskCache, ConfigurationKey.DEFAULT.resourceSignature).m(Int.MIN_VALUE, Int.MIN_VALUE).c(Any::class.java)
    }
