/*
 * Card variant that shows the most recent itinerary from the latest-itinerary app data part, with
 * its settings taken from the "params" argument. loadLatestItinerary is called from both
 * onViewReady and onStart and acts only when the fragment is started and the app data is ready, so
 * whichever call runs once both hold fills the card. A missing itinerary shows the error state.
 * The card also shows a more-info button that opens the suggestions screen, and it shows a genie
 * anchored to the card on each resume.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.app.home.dashboard.suggestions.SuggestionsActivity
import com.cytadex.genies.Genie
import com.passportparking.mobile.transit.jta.R
import genies.GenieController
import app.itinerary.context.LatestItineraryResult as LatestItineraryController

class LatestItinerarySuggestionFragment : ItinerarySuggestionFragment() {

    override val fragmentParams: ItineraryFragmentParams by lazy {
        // Throws if the arguments carry no "params" entry.
        requireArguments().getParcelable<ItineraryFragmentParams>("params")!!
    }

    /**
     * Adds the controller key to the parent's keys so that getAppDataPart below can read it once
     * the app data is ready.
     */
    override fun getRequiredAppDataParts(): MutableSet<String> = super.getRequiredAppDataParts().apply { add("LATEST_ITINERARY_CONTROLLER") }

    fun loadLatestItinerary() {
        if (isStarted && isAppDataReady) {
            val model: LatestItineraryController = getAppDataPart("LATEST_ITINERARY_CONTROLLER")
            val latestItineraryWithHeader: LatestItineraryItem? = model.latestItem
            val itinerary = latestItineraryWithHeader?.itinerary // can be null

            if (itinerary != null) {
                showItinerary(itinerary)
                return
            }
            showError()
        }
    }

    override fun onViewReady(view: View) {
        loadLatestItinerary()
    }

    override fun onResume() {
        super.onResume()
        val view = view ?: return
        val card = view.findViewById<MaterialCardView>(R.id.card_view)
        GenieController.instance.show(Genie.PERSONALIZED_SUGGESTIONS_LATEST_ROUTE, card, requireCytadexActivity(), 0, 0)
    }

    override fun onStart() {
        super.onStart()
        loadLatestItinerary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.more_info).apply {
            isVisible = true
            setOnClickListener {
                startActivity(SuggestionsActivity.createStartIntent(view.context))
            }
        }
    }
}
