/*
 * Draws an ImageResource either as a Glide-loaded image or as a tinted Material icon, choosing by
 * its subtype. ImageResource dispatches to Image or ResourceIcon. For icons it takes the tint from
 * an explicit colour first, then from a theme colour resolved from the ColorRef, then from the
 * ambient content colour. Glide requests include the image object itself in their cache key.
 */
package app.compose2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColors
import app.theme.emphasisHigh
import app.theme.emphasisLow
import app.theme.emphasisMedium
import app.theme.onSurface
import app.theme.primary
import app.theme.secondary
import app.theme.tertiary
import app.ui.preview.InspectionPreview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.RequestBuilderTransform
import com.bumptech.glide.signature.ObjectKey
import com.cytadex.core.model.color.ColorRef
import com.cytadex.core.model.image.Image
import com.cytadex.core.model.image.ResourceImage
import imageresource.ImageResource

/**
 * Neither branch passes a content description, so both render as decorative. In the item branch a
 * tint filter is applied only when contentColor is given; otherwise the image keeps its own
 * colours.
 */
@Composable
public fun ImageResource(imageResource: ImageResource, modifier: Modifier = Modifier, contentColor: Color? = null) {
    // For icons, a null ColorRef resolves to Color.Unspecified, which takeOrElse replaces with
    // LocalContentColor. So contentColor null with colorRef PRIMARY gives the theme primary, while
    // both null gives the surrounding content colour.
    when (imageResource) {
        is ImageResource.ImageResourceItem -> Image(
            image = imageResource.image,
            modifier = modifier,
            contentScale = imageResource.contentScale,
            colorFilter = contentColor?.let { ColorFilter.tint(it) },
            contentDescription = null
        )
        is ImageResource.ResourceImage -> ResourceIcon(
            resource = imageResource,
            modifier = modifier,
            color = contentColor ?: imageResource.colorRef.resolve().takeOrElse { LocalContentColor.current },
            contentDescription = null
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
public fun Image(
    image: Image,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    // A ResourceImage also emits the inspection preview for its resource id; execution then
    // continues, so the GlideImage below is composed as well.
    if (image is ResourceImage) {
        InspectionPreview(image.resId, modifier, contentScale)
    }
    val context: Context = LocalContext.current
    // Remembered per image and context, so the same lambda is reused across recompositions. The
    // ObjectKey signature adds the image object, compared by equals, to Glide's cache key.
    val requestBuilderTransform: RequestBuilderTransform<Drawable> = remember(image, context) {
        { builder -> builder.signature(ObjectKey(image)) }
    }
    GlideImage(
        model = image,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        requestBuilderTransform = requestBuilderTransform
    )
}

@Composable
public fun ResourceIcon(resource: ImageResource.ResourceImage, modifier: Modifier, color: Color, contentDescription: String?) {
    Icon(
        painter = painterResource(resource.resId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color
    )
}

/**
 * Maps each ColorRef to a colour from LocalAppColors, which is why it must run in composition.
 * Null maps to Color.Unspecified so that callers can supply their own fallback.
 */
@Composable
private fun ColorRef?.resolve(): Color = when (this) {
    null -> Color.Unspecified
    ColorRef.PRIMARY -> LocalAppColors.current.primary
    ColorRef.SECONDARY -> LocalAppColors.current.secondary
    ColorRef.ON_SURFACE -> LocalAppColors.current.onSurface
    ColorRef.GOOD -> LocalAppColors.current.good
    ColorRef.PROBLEM -> LocalAppColors.current.problem
    ColorRef.CRITICAL -> LocalAppColors.current.critical
    ColorRef.INFO -> LocalAppColors.current.info
    ColorRef.TERTIARY -> LocalAppColors.current.tertiary
    // The three ON_SURFACE variants derive from the same on-surface colour at high, low and medium
    // emphasis.
    ColorRef.ON_SURFACE_EMPHASIS_HIGH -> LocalAppColors.current.onSurface.emphasisHigh()
    ColorRef.ON_SURFACE_EMPHASIS_LOW -> LocalAppColors.current.onSurface.emphasisLow()
    ColorRef.ON_SURFACE_EMPHASIS_MEDIUM -> LocalAppColors.current.onSurface.emphasisMedium()
    ColorRef.SURFACE_GOOD -> LocalAppColors.current.surfaceGood
    ColorRef.SURFACE_PROBLEM -> LocalAppColors.current.surfaceProblem
    ColorRef.SURFACE_CRITICAL -> LocalAppColors.current.surfaceCritical
    ColorRef.SURFACE_INFO -> LocalAppColors.current.surfaceInfo
}
