/*
 * Renders NoGroupingList with one itinerary made of a single ride leg whose stop list has three
 * names, then clicks the text "3" and checks that a dialog opens listing those stops. Nodes come
 * from the semantics tree of the Compose root view, which root finds by walking down the window's
 * views. settle lays that root out by hand between looper runs. The dialog has its own window and
 * its own root, so the test settles it and reads it separately.
 */
package com.cytadex.feature.tripplan.nogroup

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import beltaria.ListItemTemplateData
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.ItineraryId
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class ItineraryNoGroupingDialogTest {

    @Test
    fun aRidesStopCountOpensItsStopsDialog() {
        // The three names in the stop list give the count "3" that the test clicks later.
        val leg = ItineraryNoGroupingLineLeg(
            ListItemTemplateData(null, "12", null, null), Color.Red, null,
            UtcTime(0), "10:00", UtcTime(600_000), "10:10", "First", null, "Last", null,
            persistentListOf("First", "Middle", "Last"), null
        )
        val itinerary = ItineraryNoGrouping(ItineraryId("request", "1"), "10:00", "10:10", 10.minutes, "10 min", persistentListOf(leg))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NoGroupingList(NoGroupingState.Success("From", "To", persistentListOf(itinerary)), mutableStateOf(null), Modifier)
        }
        settle(activity.window.decorView)
        // getLatestDialog is still null because nothing has shown a dialog yet.
        assertTrue("no dialog before the click", ShadowDialog.getLatestDialog() == null)

        // Finds the first node in the unmerged tree whose text is "3"; first throws if there is
        // none, and the node must carry its own click action or the next line fails.
        val count = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "3" } == true }
        count.config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog only exists after the click's work on the main looper has run.
        settle(activity.window.decorView)

        val dialog = ShadowDialog.getLatestDialog() ?: error("the stops' dialog is not shown")
        // The dialog's content sits in its own window, so it is laid out on its own before its
        // texts are read.
        settle(dialog.window!!.decorView)
        // All texts of all nodes, flattened into one list, so a failure message shows exactly what
        // the dialog displayed.
        val shown = nodes(dialog.window!!.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue("the ride's stops are not listed: $shown", shown.containsAll(listOf("First", "Middle", "Last")))
    }

    /**
     * Depth-first search for the first view that is a Compose root; returns null when the tree has
     * none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Runs the looper and lays out the Compose root three times in turn, so work queued by one
     * round is picked up by the next.
     */
    private fun settle(view: View) {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            root(view)?.measureAndLayoutForTest()
        }
    }

    /**
     * Walks the tree level by level: each step maps the current level to all its children, and
     * ifEmpty(null) ends the sequence at the first empty level. The levels are then flattened,
     * root first. Returns an empty list when the view holds no Compose root.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val owner = root(view)?.semanticsOwner ?: return emptyList()
        return generateSequence(listOf(owner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }
}
