/*
 * Builds Braze captioned image cards from JSON, maps them through CardMapper into the app's
 * ContentCard list, and loads the one surviving dashboard card into a ContentCardPromotionView.
 * The test first gives Robolectric's package manager an activity of the app for the promo URL, so
 * the first card's link resolves to a screen of the app. The mapped card's fields then go through
 * the view's setters, and the assertions read them back from the view's child views and from the
 * card's intent.
 */
package com.cytadex.braze.contentcards

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.braze.enums.CardKey
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.cytadex.CytadexApplication
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Braze content card for the dashboard section becomes the app's card and shows in the promotion view. */
@RunWith(RobolectricTestRunner::class)
class ContentCardTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The extras object "e" carries card_type and priority as strings. A card with priority "2"
     * comes back from the mapping with the Int priority 2. The url parameter lets a test give a
     * card a link of its choice.
     */
    private fun card(id: String, cardType: String, priority: String, url: String = "https://app.example/promo"): Card =
        CaptionedImageCard(
            JSONObject()
                .put("id", id).put("tp", "captioned_image").put("ca", 1000L).put("ea", -1L)
                .put("e", JSONObject().put("card_type", cardType).put("priority", priority))
                .put("tt", "Ride free on Sunday").put("ds", "All lines, all day").put("dm", "See the offer")
                .put("i", "https://img.example/sunday.png").put("u", url),
            CardKey.Provider(true),
        )

    private fun map(cards: List<Card>): List<ContentCard> {
        var mapped: List<ContentCard> = emptyList()
        val manager = BrazeContentCards(app as CytadexApplication<*, *, *>)
        // CardMapper is itself a collector that wraps another. Emitting the Braze cards to it
        // makes it emit the mapped list to the lambda, which keeps that list. runBlocking returns
        // only after emit finishes, so mapped is set when map returns.
        runBlocking { CardMapper(FlowCollector { mapped = it }, manager).emit(cards) }
        return mapped
    }

    @Test
    fun dashboardCardIsMappedAndShown() {
        // The intent is built with the same action, data and package that the mapped card's intent
        // is later checked to have.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/promo")).setPackage(app.packageName)
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "PromoScreen" } }
        // After this registration, the package manager reports the PromoScreen activity of the
        // app's own package for the promo URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(view, info)

        // Cards of an unknown kind and cards whose URL no screen of the app opens are dropped.
        val mapped = map(listOf(card("a", "dashboard_section", "2"), card("b", "unknown_kind", "9"),
            card("c", "dashboard_section", "5", "https://elsewhere.example/x")))
        assertEquals(listOf("a"), mapped.map { it.id })
        val shown = mapped.single() as DashboardSectionCard
        assertEquals(2, shown.priority)

        // The view is built on the application context wrapped in CytadexTheme, with no attribute
        // set.
        val promotion = ContentCardPromotionView(ContextThemeWrapper(app, R.style.CytadexTheme), null)
        promotion.applyStyle(shown.style)
        promotion.setImage(shown.image)
        promotion.setTitle(shown.title)
        promotion.setSubtitle(shown.subtitle)
        promotion.setActionButtonText(shown.cta)
        assertEquals("Ride free on Sunday", promotion.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("All lines, all day", promotion.findViewById<TextView>(R.id.subtitle).text.toString())
        // The call to action is read as the first child of button_container. The view is therefore
        // expected to put a Button there and to show it once its text is set.
        val cta = promotion.findViewById<android.view.ViewGroup>(R.id.button_container).getChildAt(0) as Button
        assertEquals("See the offer", cta.text.toString())
        assertEquals(View.VISIBLE, cta.visibility)
        assertEquals("https://app.example/promo", shown.intent.dataString)
        assertEquals(app.packageName, shown.intent.`package`)
    }
}
