// Stand-in for Compose's animated vector graphics (androidx.compose.animation:animation-graphics, which no
// registry here serves): only the members that the pay button calls. It holds the drawable resource that
// animatedVectorResource names; its painter shows that image, the animation's end state.
package androidx.compose.animation.graphics.vector

import androidx.annotation.DrawableRes

class AnimatedImageVector(@DrawableRes val resourceId: Int) {
    companion object
}
