/*
 * Renders the destination row that closes an itinerary: the destination's title and subtitle, plus
 * a favourite icon that saves or unsaves that destination. Binding sets the icon's activated state
 * from userFavoritesManager. Each click re-reads the favourite state rather than trusting the
 * icon, then updates the manager, the icon's accessibility text and activated state, sends an
 * analytics event to the parent view, and shows a toast.
 */
package com.cytadex.app.itinerary2.view.leg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.view.HapticFeedbackConstants
import android.widget.Toast
import app.analytics3.AnalyticsEvent
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

class ItineraryEndLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {

    /**
     * Always false, so the row as a whole is reported as not clickable; interaction happens
     * through the favourite icon listener set in onBindLeg.
     */
    override val isLegClickable: Boolean
        get() = false

    init {
        // Inflates the row layout into this view so the id lookups in onBindLeg resolve; the
        // layout must exist before any bind.
        View.inflate(context, R.layout.itinerary_end_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, position: Int) {
        UiUtils.setTextOrGone(findView<TextView>(R.id.end_title, this), leg.destination.title)

        UiUtils.setTextOrGone(findView<TextView>(R.id.end_subtitle, this), leg.destination.subtitle)

        val start = findView<View>(R.id.favorite_icon, this)
        val locationDescriptor = leg.destination
        // Sets the initial icon state on every bind, because a reused view may still show the
        // previous leg's state; setOnClickListener then replaces the old listener with one
        // capturing this destination.
        start.isActivated = userFavoritesManager.isLocationFavorite(locationDescriptor)
        start.setOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Toggle: a location that is not yet a favourite is added, otherwise it is removed.
            val added = !userFavoritesManager.isLocationFavorite(locationDescriptor)
            // added is true only when the destination was not a favourite at click time, so it
            // describes the state after the click.
            if (added) {
                userFavoritesManager.addLocation(locationDescriptor, FavoriteSource.MANUAL, null)
            } else {
                // Removal passes a FavoriteLocation built with the same MANUAL source and null
                // third argument that addLocation receives.
                userFavoritesManager.removeLocation(FavoriteLocation(locationDescriptor, FavoriteSource.MANUAL, null))
            }
            // The content description is set only here, after a click, so it reflects the last
            // action rather than the bound state.
            view.contentDescription = context.getString(if (added) R.string.voiceover_tripplan_favorite_location_saved else R.string.voiceover_tripplan_favorite_location_unsaved)
            view.isActivated = added
            // The TYPE attribute is either "add_favorite_location_from_itinerary" or
            // "remove_favorite_location_from_itinerary", depending on added.
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, (if (added) "add" else "remove") + "_favorite_location_from_itinerary").build()
            // The event is handed to the parent's onLegActionClick through withParentView.
            withParentView { it.onLegActionClick(event) }
            Toast.makeText(context, context.getString(if (added) R.string.favorite_location_added else R.string.favorite_location_removed), Toast.LENGTH_SHORT).show()
        }
    }
}
