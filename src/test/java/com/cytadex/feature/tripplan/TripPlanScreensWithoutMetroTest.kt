package com.cytadex.feature.tripplan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingActivity
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import com.passportparking.mobile.transit.jta.R as AppR
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The trip plan screens as the start command finds them: no stored user, as at the app's first start, so no
 * user's metro (the user is made on the app server, the USER_CONTEXT part, which is not reached here), and no
 * kept plan. Opened as their openers open them, the screens that read the user's metro wait for it (the kept plan
 * shows its loading view, the preferences screen its title with no section; neither closes), and the no-grouping
 * itineraries, read from the kept plan alone, show the error for a plan that is not kept.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanScreensWithoutMetroTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun texts(screen: Activity) = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Opens the screen and waits (30 s at most) for the text, then lets its flows run a while longer. */
    private fun open(screenClass: Class<out Activity>, intent: Intent, text: String): Activity {
        val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        var rounds = 0
        while ((!texts(screen).contains(text) || rounds < 20) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            root(screen.window.decorView)?.measureAndLayoutForTest()
            Thread.sleep(20)
            rounds++
        }
        assertTrue("$text is not shown: ${texts(screen)}", texts(screen).contains(text))
        assertFalse(screen.isFinishing)
        return screen
    }

    @Test
    fun theScreensThatReadTheUsersMetroWaitForIt() {
        open(HistoryTripPlanActivity::class.java, HistoryTripPlanActivity.createStartIntent(app, "request-1"), app.getString(AppR.string.loading))

        val title = app.getString(AppR.string.trip_plan_options)
        val preferences = open(TripPlanPreferencesActivity::class.java, Intent(app, TripPlanPreferencesActivity::class.java), title)
        assertFalse(texts(preferences).contains(app.getString(AppR.string.trip_plan_preference_sort_by)))
    }

    @Test
    fun theNoGroupingItinerariesOfAPlanThatIsNotKeptShowTheError() {
        val intent = ItinerariesNoGroupingActivity.intent(app, "request-1", "1")
        open(ItinerariesNoGroupingActivity::class.java, intent, app.getString(AppR.string.general_error_title))
    }
}
