// Stand-in for Compose's animated vector graphics (androidx.compose.animation:animation-graphics, which no
// registry here serves): only the members that the pay button calls. No animation runs: the painter shows
// the drawable itself, the state the animation ends in.
package androidx.compose.animation.graphics.res

import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(@DrawableRes id: Int): AnimatedImageVector = AnimatedImageVector(id)

@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    painterResource(animatedImageVector.resourceId)
