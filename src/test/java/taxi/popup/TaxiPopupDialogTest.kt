/*
 * Renders TaxiPopupDialog in a Robolectric activity, then searches the dialog's semantics tree. It
 * checks that the configured texts appear, with the subtitle formatted with the promo code. It
 * then clicks the download button and counts the callback.
 */
package taxi.popup

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import app.theme.CytadexTheme
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The taxi popup that the itineraries screen shows for a taxi whose app could not be launched: the
 * configuration's title and subtitle (with its promo code), and its download button.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiPopupDialogTest {

    /**
     * Flattens the tree depth-first, each node before its descendants, so every unmerged node can
     * be searched.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Depth-first search for the first view that is a Compose root, or null if there is none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun thePopupShowsTheConfigurationAndItsButtonDownloads() {
        val config = TaxiPopupConfig("Get City Cabs", "Use code %s", "CAB5", RemoteImage("logo", null),
            TaxiButtonSpec("Download", 0xFFFFFFFF.toInt(), 0xFF00695C.toInt()))
        var downloads = 0
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // In the app's theme, as the app's screens set their content (setCytadexContent).
        host.setContent { CytadexTheme { TaxiPopupDialog(onDismiss = {}, onDownloadClick = { downloads++ }, taxiPopupConfig = config) } }
        // Idling the main looper lets composition run and the dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The popup is a dialog with its own window, so its Compose root is found from that
        // window's decor view, not from the activity's.
        val shown = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.let(::nodes)
        // Nodes without a Text property add nothing.
        val texts = shown.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Get City Cabs", "Use code CAB5", "Download")))

        val button = shown.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Download" } }
        // The clickable node may be an ancestor of the label's node, so this walks up the parents
        // to the first node that has OnClick.
        generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One click gives exactly one call to onDownloadClick.
        assertEquals(1, downloads)
    }
}
