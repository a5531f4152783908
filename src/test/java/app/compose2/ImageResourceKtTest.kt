package app.compose2

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.resources7.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.DisplayedDrawableKey
import com.cytadex.core.model.image.ResourceImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A resource image reaches Glide through the app's module and is what the composable shows. */
@RunWith(RobolectricTestRunner::class)
class ImageResourceKtTest {

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun aResourceImageIsShownByTheImageComposable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Image(ResourceImage(DrawableIds.img_map_station_bus, null)) }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        var shown: Drawable? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = root.semanticsOwner.getAllSemanticsNodes(false).firstNotNullOfOrNull { it.config.getOrNull(DisplayedDrawableKey)?.invoke() }
            if (shown != null) break
            Thread.sleep(50)
        }
        val resource = BitmapFactory.decodeResource(activity.resources, DrawableIds.img_map_station_bus)
        val bitmap = (shown as BitmapDrawable).bitmap
        assertEquals(resource.width * bitmap.height, resource.height * bitmap.width)
        assertEquals(resource.getPixel(resource.width / 2, resource.height / 2), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
