/*
 * Composable that renders a drawable resource with the given modifier and content scale and no
 * content description, gated on LocalInspectionMode.
 */
package app.ui.preview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

// Draws the image only in inspection mode (previews)
@Composable
fun InspectionPreview(@DrawableRes resId: Int, modifier: Modifier, contentScale: ContentScale) {
    // The flag is false at normal runtime, so painterResource is never called and nothing is
    // emitted there.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}
