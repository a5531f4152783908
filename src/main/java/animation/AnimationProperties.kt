package animation

import android.content.res.ColorStateList
import android.util.Property
import android.view.View

/**
 * View properties for ObjectAnimator that the standard View properties lack.
 */
object AnimationProperties {

    /** The view's background tint, as one colour (read back as the tint's default colour). */
    @JvmField
    val BACKGROUND_TINT: Property<View, Int> = object : Property<View, Int>(Int::class.javaObjectType, "backgroundTint") {
        override fun get(view: View): Int = view.backgroundTintList?.defaultColor ?: 0

        override fun set(view: View, value: Int) {
            view.backgroundTintList = ColorStateList.valueOf(value)
        }
    }

    /** The view's layout height in pixels. */
    @JvmField
    val HEIGHT: Property<View, Int> = object : Property<View, Int>(Int::class.javaObjectType, "height") {
        override fun get(view: View): Int = view.layoutParams.height

        override fun set(view: View, value: Int) {
            view.layoutParams.height = value
            view.requestLayout()
        }
    }
}
