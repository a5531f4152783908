/*
 * Opens the stop embarkation popup with a StopEmbarkation in its intent, then checks the subtitle
 * text, the button, and what the button starts. The subtitle joins the pickup or drop-off rule's
 * text and the contact details with a space. The button either dials a phone number or opens a
 * website, and it is hidden when there are no details. Opening the popup also records its
 * analytics flow with both rule types.
 */
package com.cytadex

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.util.time.StopEmbarkation
import com.cytadex.util.time.StopEmbarkationType
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The popup of a stop's pickup and drop-off rules: it tells how to arrange the ride and offers to
 * call the given number or open the given website.
 */
@RunWith(RobolectricTestRunner::class)
class StopEmbarkationPopupActivityTest {

    /**
     * The popup reads its rule from the stopEmbarkation extra, and setup runs it up to resumed, so
     * its views are already filled.
     */
    private fun open(embarkation: StopEmbarkation): StopEmbarkationPopupActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StopEmbarkationPopupActivity::class.java)
            .putExtra("stopEmbarkation", embarkation)
        return Robolectric.buildActivity(StopEmbarkationPopupActivity::class.java, intent).setup().get()
    }

    /**
     * Shortcuts for the subtitle text and the button, each read by id from the popup's layout.
     */
    private val StopEmbarkationPopupActivity.subtitle get() = findViewById<TextView>(R.id.dialog_subtitle).text.toString()
    private val StopEmbarkationPopupActivity.button get() = findViewById<Button>(R.id.dialog_button)

    @Test
    fun aPickupArrangedWithTheDriverOffersToCallTheirNumber() {
        val popup = open(StopEmbarkation(StopEmbarkationType.CONTACT_DRIVER, StopEmbarkationType.AVAILABLE, "0521234567", null))

        assertEquals(popup.getString(R.string.pickup_drop_off_bottom_sheet_pickup_contact_driver) + " " +
            popup.getString(R.string.pickup_drop_off_phone_details, "0521234567"), popup.subtitle)
        assertEquals(popup.getString(R.string.pickup_drop_off_bottom_sheet_cta_call), popup.button.text.toString())
        // single fails unless there is exactly one opening event; its attributes hold the two rule
        // types by their enum names.
        val opened = (popup.application as CytadexAppApplication).analyticsRecorder.records[AnalyticsFlowKey.PICKUP_DROP_OFF_POPUP]!!
            .eventsToSubmit.single { it.key == AnalyticsEventKey.OPEN_ACTIVITY }
        assertEquals("CONTACT_DRIVER", opened.attributes[AnalyticsAttributeKey.PICKUP_TYPE])
        assertEquals("AVAILABLE", opened.attributes[AnalyticsAttributeKey.DROP_OFF_TYPE])

        popup.button.performClick()

        // The click starts the dialer with a tel: URI, which shows the number without placing the
        // call.
        val dial = shadowOf(popup).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0521234567", dial.dataString)
    }

    @Test
    fun aWebsiteIsOpenedAndWithoutDetailsThereIsNoButton() {
        val agency = open(StopEmbarkation(StopEmbarkationType.AVAILABLE, StopEmbarkationType.CONTACT_AGENCY, null, "https://agency.example/rides"))
        assertEquals(agency.getString(R.string.pickup_drop_off_bottom_sheet_drop_off_contact_agency) + " " +
            agency.getString(R.string.pickup_drop_off_website_details, "https://agency.example/rides"), agency.subtitle)
        // With a website and no phone number, the same button opens the website with ACTION_VIEW.
        agency.button.performClick()
        val site = shadowOf(agency).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://agency.example/rides", site.dataString)

        // With both rules NOT_AVAILABLE and no details, the subtitle falls back to the no-details
        // text and the button is GONE.
        val none = open(StopEmbarkation(StopEmbarkationType.NOT_AVAILABLE, StopEmbarkationType.NOT_AVAILABLE, null, null))
        assertEquals(none.getString(R.string.pickup_drop_off_bottom_sheet_no_details), none.subtitle)
        assertEquals(View.GONE, none.button.visibility)
    }
}
