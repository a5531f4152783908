/*
 * Opens HomeActivity with a configuration whose HOMEPAGE_SECTIONS is ATAF_TICKETS and with the
 * ticketing preference that skips the SMS confirmation already set. A polling loop pumps the main
 * looper and finds the dashboard's SMS_TICKETS child fragment. It lays out every Compose root
 * under that fragment's view and scans their semantics nodes until one has a click action. That
 * node is clicked, and the intent the activity started must be a SENDTO to the ticketing number.
 */
package com.cytadex.feature.ticketing.sms

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard's SMS tickets section, shown when the configuration's HOMEPAGE_SECTIONS names
 * ATAF_TICKETS: its buy row sends the ticket SMS (the user opted out of the confirmation dialog).
 */
@RunWith(RobolectricTestRunner::class)
class SmsTicketsSectionFragmentTest {

    /**
     * Flattens the subtree into a pre-order list: the node first, then each child's subtree in
     * order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects every ViewRootForTest under the view in tree order, not just the first one, so
     * every Compose root in the section is searched.
     */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }).orEmpty()

    @Test
    fun theDashboardsSmsTicketsSectionSendsTheTicketSms() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        val component = app.generatedComponent() as AppComponentImpl
        runBlocking {
            // Written before the activity is built, so when the section reads the opt-out it is
            // already true and the click should send the SMS directly.
            component.ticketingPreferencesRepository.dataStore().edit {
                it[booleanPreferencesKey("com.cytadex.feature.ticketing.sms.do_not_show_dialog_again")] = true
            }
        }
        // This loader serves the configuration without any network; invalidate follows so the
        // CONFIGURATION part is read again from it.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "ATAF_TICKETS"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        // A MAIN/LAUNCHER intent opens the home screen as the launcher would.
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The cast fails the test if home_tab_content holds anything other than the dashboard.
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        val deadline = System.currentTimeMillis() + 30_000
        var buy: SemanticsNode? = null
        while (buy == null) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for the SMS tickets section")
            shadowOf(Looper.getMainLooper()).idle()
            // The fragment lookup returns null until the dashboard adds the SMS_TICKETS section,
            // so the loop keeps waiting.
            val view = (dashboard.childFragmentManager.findFragmentByTag("SMS_TICKETS") as SmsTicketsSectionFragment?)?.view
            // No frame is drawn under Robolectric, so each root is measured and laid out first;
            // the first node in pre-order with OnClick is taken as the buy row.
            buy = view?.let { roots(it) }.orEmpty().onEach { it.measureAndLayoutForTest() }
                .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            Thread.sleep(10)
        }
        // The action runs directly, and the test reads the started intent next without idling the
        // looper.
        buy!!.config[SemanticsActions.OnClick].action!!.invoke()

        val sent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // The data must be exactly "smsto:" followed by the ataf_phone_number resource.
        assertEquals("smsto:" + app.getString(R.string.ataf_phone_number), sent.dataString)
    }
}
