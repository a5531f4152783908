/*
 * Opens the home activity on the wallet tab and finds the content card widget fragment, nested two
 * fragment managers deep. It checks that the widget is hidden before any card arrives. A card is
 * then pushed into the content cards manager's private update handler by reflection, and the
 * widget must become visible. A resolve entry registered for the card's link lets the click's
 * started intent be read back. The view model factory's cached instance is cleared before and
 * after each test.
 */
package com.cytadex.app.wallet.widget

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.braze.enums.CardKey
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.CaptionedImageCard
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.BrazeContentCards
import com.passportparking.mobile.transit.jta.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The wallet tab's content card widget stays hidden until Braze hands over a payments tab card,
 * then shows it; a click opens the card's link.
 */
@RunWith(RobolectricTestRunner::class)
class WalletContentCardWidgetTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Nulling the private static field by reflection forces the next lookup to build a new
     * factory.
     */
    private fun dropViewModelFactory() {
        // The view models' factory keeps the application of the first test that made one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun setUp() = dropViewModelFactory()

    @After
    fun tearDown() = dropViewModelFactory()

    private fun idle() {
        // Twenty rounds of draining the main looper with a 5 ms sleep between them, about 100 ms
        // in all, give work posted from other threads time to reach the main thread.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    @Test
    fun walletTabCardShowsAndOpensItsLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/pass")).setPackage(app.packageName)
        // Registering this resolve entry for the package-scoped VIEW intent lets the intent
        // resolve to an activity of the app itself.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "PassScreen" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(link, info)
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.createStartIntent(app, null, HomeTab.UNIFIED_WALLET, 0)).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content)!!
        var widget: Fragment? = null
        // The widget appears asynchronously. The loop polls for up to 30 seconds and stops once
        // the view exists; the assertion below fails if it never does.
        val deadline = System.currentTimeMillis() + 30_000
        while (widget?.view == null && System.currentTimeMillis() < deadline) {
            idle()
            val center = tab.childFragmentManager.findFragmentById(R.id.wallet_fragment)
            // Inside the wallet center's child fragment manager, the widget fragment is tagged
            // with the factory's class name.
            widget = center?.childFragmentManager?.findFragmentByTag(WalletContentCardWidgetFactory::class.java.name)
        }
        assertNotNull("the wallet center shows no content card widget", widget?.view)
        idle()
        // With no card delivered yet, the widget is GONE.
        assertEquals(View.GONE, widget!!.requireView().visibility)

        // Braze delivers its cards to the content cards manager's update handler.
        val card = CaptionedImageCard(
            JSONObject()
                .put("id", "pass").put("tp", "captioned_image").put("ca", 1000L).put("ea", -1L)
                .put("e", JSONObject().put("card_type", "payments_tab_screen").put("priority", "1"))
                .put("tt", "Monthly pass").put("ds", "Unlimited rides").put("dm", "Get it")
                .put("i", "https://img.example/pass.png").put("u", "https://app.example/pass"),
            CardKey.Provider(true),
        )
        // The handler is private, so reflection calls it directly on the manager's content cards
        // instance. The event holds only this card, whose extras give the payments tab card type.
        BrazeContentCards::class.java.getDeclaredMethod("onContentCardsUpdated", ContentCardsUpdatedEvent::class.java)
            .apply { isAccessible = true }
            .invoke(BrazeManager.getInstance().contentCardsManager, ContentCardsUpdatedEvent(listOf(card), null, 1000L, false))
        idle()

        val view = widget.requireView()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Monthly pass", view.findViewById<TextView>(R.id.title).text.toString())
        view.performClick()
        // The click starts the card's link, and dataString is the URI that intent carries.
        assertEquals("https://app.example/pass", shadowOf(home).nextStartedActivity.dataString)
    }
}
