/*
 * Renders ItinerariesResultsContent in a ComponentActivity with carpool action data that carries
 * an install link, then reads the dialog it shows through Compose semantics. root walks the
 * dialog's decor view down to its Compose root, and nodes flattens that semantics tree. The test
 * compares the texts with string resources formatted with the provider name. It then clicks the
 * button and expects exactly one DownloadCarpoolClick event carrying the same install link.
 */
package carpool.ui

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.model.AppDeepLink2
import app.theme.CytadexTheme
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.feature.tripplan.itineraries.ItinerariesResultsContent
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiEvent
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import feature.tripplan.action.TripPlanItemAction
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The carpool popup that the itineraries list shows for a carpool whose app is not installed (the
 * trip plan handler's ride-hailing state): the provider's title, message and button, which asks
 * for the app's download.
 */
@RunWith(RobolectricTestRunner::class)
class CarpoolPreviewPopupTest {

    /**
     * Flattens the tree in pre-order: the node itself comes first, then every descendant through
     * recursion on its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Returns the view when it is a ViewRootForTest. Otherwise it searches the children in order
     * and returns the first match, or null when nothing matches or the view is not a ViewGroup.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun thePopupNamesTheProviderAndItsButtonAsksForTheDownload() {
        val install = AppDeepLink2("com.blablalines", Uri.parse("market://details?id=com.blablalines"))
        val carpool = TripPlanAction.CarpoolActionData(ItineraryId("r", "1"), null, install, false, CarpoolProvider.BLABLA)
        val events = mutableListOf<ItinerariesUiEvent>()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            CytadexTheme {
                // The event lambda collects every ItinerariesUiEvent, so the click can be checked
                // afterwards.
                ItinerariesResultsContent(TripPlanContentUiState.TripPlanResults("r", persistentListOf()), carpool, null, { events.add(it) }, Modifier, 0f)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The latest shown dialog is the popup. The unmerged tree keeps each text node separate
        // instead of folding it into its parent.
        val shown = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.let(::nodes)
        // Each node's Text property is a list of annotated strings, and orEmpty turns nodes
        // without text into no entries.
        val texts = shown.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val name = host.getString(com.passportparking.mobile.transit.jta.R.string.blablacardaily_name)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            host.getString(com.passportparking.mobile.transit.jta.R.string.carpool_goto_provider_dialog_title, name),
            host.getString(com.passportparking.mobile.transit.jta.R.string.carpool_goto_provider_dialog_message, name),
            name)))

        val button = shown.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }
        // The matching text node need not be clickable itself, so the walk climbs through its
        // parents to the first one with an OnClick action and invokes it.
        generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one event was sent, and it wraps the same deep link the popup was given.
        assertEquals(listOf(ItinerariesUiEvent.ContentUiEvent(TripPlanItemAction.DownloadCarpoolClick(install))), events)
    }
}
