/*
 * Launches the home activity under Robolectric with a configuration whose homepage sections are
 * only CONTENT_CARD. It pumps the main looper until the dashboard's child fragment tagged
 * CONTENT_CARD has a view, then checks that the view starts gone. It then hands one captioned
 * image card to the content cards manager by invoking its non-public update handler through
 * reflection. It checks that the view turns visible with the card's title, and that a click starts
 * an activity whose data is the card's link. The package manager is taught beforehand to resolve
 * that link, so the start has a target.
 */
package com.cytadex.app.home.dashboard.contentcardsection

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.braze.enums.CardKey
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.CaptionedImageCard
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.BrazeContentCards
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's content card section stays hidden until Braze hands over a dashboard section card,
 * then shows it; a click opens the card's link.
 */
@RunWith(RobolectricTestRunner::class)
class ContentCardPromotionSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private fun idle() {
        // Each round runs the main looper's due tasks, then sleeps 5 ms so work finished on other
        // threads can post back; 20 rounds make one call last at least 100 ms.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    @Test
    fun dashboardCardShowsAndOpensItsLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/promo")).setPackage(app.packageName)
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "PromoScreen" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(link, info)
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "CONTENT_CARD"))
        })
        // Invalidating after registering drops any cached configuration, so the activity built
        // next loads it through the loader above.
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var section: ContentCardPromotionSection? = null
        // This allows up to 300 calls of idle, at least 30 s in all; if the section never gets a
        // view, section stays null and the !! below throws.
        for (i in 0 until 300) {
            idle()
            section = dashboard.childFragmentManager.findFragmentByTag("CONTENT_CARD") as ContentCardPromotionSection?
            if (section?.view != null) break
        }
        idle()
        assertEquals(View.GONE, section!!.requireView().visibility)

        // Braze delivers its cards to the content cards manager's update handler.
        val card = CaptionedImageCard(
            JSONObject()
                .put("id", "promo").put("tp", "captioned_image").put("ca", 1000L).put("ea", -1L)
                .put("e", JSONObject().put("card_type", "dashboard_section").put("priority", "1"))
                .put("tt", "Ride free on Sunday").put("ds", "All lines, all day").put("dm", "See the offer")
                .put("i", "https://img.example/sunday.png").put("u", "https://app.example/promo"),
            CardKey.Provider(true),
        )
        // getDeclaredMethod with isAccessible reaches the handler although it is not public. The
        // event's only card has card_type dashboard_section in its extras and the same link as the
        // resolved intent.
        BrazeContentCards::class.java.getDeclaredMethod("onContentCardsUpdated", ContentCardsUpdatedEvent::class.java)
            .apply { isAccessible = true }
            .invoke(BrazeManager.getInstance().contentCardsManager, ContentCardsUpdatedEvent(listOf(card), null, 1000L, false))
        idle()

        val view = section.requireView()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Ride free on Sunday", view.findViewById<TextView>(R.id.title).text.toString())
        view.performClick()
        // nextStartedActivity gives the first intent the activity started since it was last read.
        assertEquals("https://app.example/promo", shadowOf(home).nextStartedActivity.dataString)
    }
}
