/*
 * Renders resource images with Compose under Robolectric. The first test shows a ResourceImage
 * with Image and polls the semantics tree until Glide's DisplayedDrawableKey yields the drawn
 * drawable. It then compares that drawable with the bitmap decoded straight from the resource. The
 * second test draws ImageResource with a theme colour reference beside an Icon given that colour
 * directly, and compares the two areas pixel by pixel.
 */
package app.compose2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.resources7.DrawableIds
import app.theme.CytadexTheme
import app.theme.LocalAppColors
import app.theme.emphasisMedium
import app.theme.onSurface
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.DisplayedDrawableKey
import com.cytadex.core.model.color.ColorRef
import com.cytadex.core.model.image.ResourceImage
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A resource image reaches Glide through the app's module and is what the composable shows. */
@RunWith(RobolectricTestRunner::class)
class ImageResourceKtTest {

    /**
     * Glide keeps one process-wide instance, so it is torn down after each test to keep one test's
     * loads out of the next.
     */
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun aResourceImageIsShownByTheImageComposable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Image(ResourceImage(DrawableIds.img_map_station_bus, null)) }
        // The content view's first child is the ComposeView, and that view's first child is the
        // compose owner, which exposes the semantics tree as ViewRootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        var shown: Drawable? = null
        // Glide loads off the main thread, so this polls up to 200 times, 50 ms apart (10 s in
        // all). Each pass idles the main looper so a finished load is applied.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = root.semanticsOwner.getAllSemanticsNodes(false).firstNotNullOfOrNull { it.config.getOrNull(DisplayedDrawableKey)?.invoke() }
            if (shown != null) break
            Thread.sleep(50)
        }
        val resource = BitmapFactory.decodeResource(activity.resources, DrawableIds.img_map_station_bus)
        val bitmap = (shown as BitmapDrawable).bitmap
        // Compares aspect ratios by cross-multiplying instead of dividing. For example, a 96×64
        // resource shown at 48×32 gives 96·32 = 64·48 = 3072.
        assertEquals(resource.width * bitmap.height, resource.height * bitmap.width)
        // The centre pixels must match, so the same picture was shown and not only the same shape.
        assertEquals(resource.getPixel(resource.width / 2, resource.height / 2), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    /**
     * Native graphics mode makes view.draw produce real pixels, which the comparison below needs.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aResourceIconIsTintedWithTheThemeColourItsReferenceNames() {
        val id = DrawableIds.img_map_station_bus
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CytadexTheme {
                Row {
                    // Both images are 24 dp in a Row, so ImageResource starts at x 0 and the Icon
                    // starts one icon width to its right.
                    ImageResource(imageresource.ImageResource.ResourceImage(id, ColorRef.ON_SURFACE_EMPHASIS_MEDIUM), Modifier.size(24.dp))
                    Icon(painterResource(id), null, Modifier.size(24.dp), LocalAppColors.current.onSurface.emphasisMedium())
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<ViewGroup>(android.R.id.content)
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // One icon's width in pixels. At density 2, 24 dp is 48 px; toInt drops any fraction.
        val size = (24 * activity.resources.displayMetrics.density).toInt()
        // Reads a size-by-size block from the top at x 0 for ImageResource and at x size for the
        // Icon.
        val (shown, tinted) = listOf(0, size).map { x -> IntArray(size * size).also { drawn.getPixels(it, 0, size, x, 0, size, size) } }
        // Keeps the match from being vacuous by requiring at least one non-zero pixel in the
        // tinted icon.
        assertNotEquals(0, tinted.count { it != 0 })
        assertArrayEquals(tinted, shown)
    }
}
