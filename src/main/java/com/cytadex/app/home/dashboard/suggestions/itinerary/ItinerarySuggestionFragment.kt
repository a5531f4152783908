/*
 * Base fragment for a dashboard card that shows one suggested itinerary. onViewCreated looks up
 * the views, then a subclass calls showItinerary or showError to fill the card. showItinerary
 * stores the itinerary, hands it to the lazily created schedule loader and starts it; onStart
 * restarts the loader only once an itinerary exists, and onStop stops it. The loader's cache
 * callback rewrites the metadata line with leg information. A coroutine looks up a taxi provider
 * to toggle the more-rides row, and single taps on the legs preview are forwarded to the card, so
 * the whole card acts as one click target.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.tripOnMap.ItineraryDataProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.itinerary2.ItineraryActivity2.ItineraryIntentFactory
import com.cytadex.app.taxi.providers.TaxiAffiliationType
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.appDataManager
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.launch
import leginfo.LegInformationUtils
import legspreview.LegsPreviewAdapter
import app.itinerary2.ItineraryScheduleLoader
import schedule.ItineraryTimeFormatter
import app.util.TextUtilities as ThemeUtils

abstract class ItinerarySuggestionFragment : CytadexFragment<HomeActivity>(HomeActivity::class.java) {
    lateinit var tripOnMapEntryPointHelper: TripOnMapEntryPointHelper

    lateinit var placeHolderViewsList: List<View>
    lateinit var cardView: MaterialCardView
    lateinit var legsPreviewView: RecyclerView

    lateinit var description: TextView
    lateinit var moreRidesDivider: ImageView
    lateinit var moreRides: ListItemView

    lateinit var itinerary: Itinerary
    /**
     * Lazy so the application context is read on first use, after attach; onStop reads value too,
     * which creates the loader even when no itinerary was ever shown.
     */
    val realTimeInfo = lazy<ItineraryScheduleLoader> { ItinerarySuggestionRealTimeListener(requireContext().applicationContext) }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.suggestions_itinerary_fragment, container, false)
    }

    abstract val fragmentParams: ItineraryFragmentParams

    override fun onResume() {
        super.onResume()

        submitEvent(
            AnalyticsEvent.AnalyticsEventBuilder(
                AnalyticsEventKey.CONTENT_SHOWN
            ).apply {
                putString(AnalyticsAttributeKey.TYPE, "suggestions_data_type_route")
                putString(AnalyticsAttributeKey.SOURCE, fragmentParams.source)
                // Both locations are force-unwrapped, so params whose origin or destination has no
                // location throw here on every resume.
                putNumber(AnalyticsAttributeKey.DISTANCE, fragmentParams.origin.location!!.distanceTo(fragmentParams.destination.location!!))
                putInt(AnalyticsAttributeKey.SELECTED_INDEX, fragmentParams.index)
            }.build()
        )
    }

    override fun onStart() {
        super.onStart()
        // On the first start no itinerary has been set yet, so the loader waits until
        // showItinerary gives it one and starts it.
        if (::itinerary.isInitialized) {
            realTimeInfo.value.start()
        }
    }

    final override fun onStop() {
        super.onStop()
        realTimeInfo.value.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardView = view.findViewById(R.id.card_view)
        legsPreviewView = view.findViewById<RecyclerView>(R.id.legs_preview).apply {
            // Without this listener the RecyclerView would consume taps, and tapping the legs
            // would not open the itinerary the way tapping the card does.
            addOnItemTouchListener(LegsPreviewTouchListener(cardView))
            // Draws the children in reverse order so earlier legs overlap later ones
            setChildDrawingOrderCallback { childCount, i -> childCount - i - 1 }
        }

        view.findViewById<TextView>(R.id.header).setText(fragmentParams.header)
        view.findViewById<TextView>(R.id.destination).text = getString(R.string.to_specific_destination_capitalized, fragmentParams.destination)

        // The provider lambda reads the lateinit itinerary when it is called, so calling it before
        // showItinerary throws UninitializedPropertyAccessException.
        tripOnMapEntryPointHelper = TripOnMapEntryPointHelper(this, ItineraryDataProvider { itinerary }, fragmentParams.source, false)
        description = view.findViewById(R.id.description)
        // The description doubles as a placeholder: showItinerary and showError hide it with the
        // others, and showError then shows it again with the error text.
        placeHolderViewsList = listOf<View>(description, view.findViewById(R.id.place_holder1), view.findViewById(R.id.place_holder2))

        moreRidesDivider = view.findViewById(R.id.more_rides_divider)
        moreRides = view.findViewById(R.id.more_rides)
    }

    /**
     * These keys must match the ones loadConfiguration and loadProvider request; subclasses add
     * their own keys to this set.
     */
    override fun getRequiredAppDataParts(): MutableSet<String> = mutableSetOf("TAXI_PROVIDERS_MANAGER", "CONFIGURATION")

    open fun showError() {
        UiUtils.setCollectionVisibility(View.INVISIBLE, placeHolderViewsList)
        val errorSpan = ThemeUtils.createThemeTextAppearanceSpan(requireContext(), R.attr.textAppearanceCaptionStrong, R.attr.colorError)
        description.text = SpannableStringBuilder().apply {
            append(getString(R.string.suggested_routes_oops))
            // The span runs from 0 to the message length, so the strong caption style and error
            // colour cover the whole text.
            setSpan(errorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        description.isVisible = true
    }

    fun showItinerary(itinerary: Itinerary) {
        this.itinerary = itinerary
        realTimeInfo.value.setItinerary(itinerary)
        realTimeInfo.value.start()

        UiUtils.setCollectionVisibility(View.INVISIBLE, placeHolderViewsList)
        viewById<TextView>(R.id.relative_time).text = ItineraryTimeFormatter.formatRelativeTime(requireContext(), itinerary)
        val arrivalContext = requireContext()
        val endTime = itinerary.endTime.timeMillis
        // A non-positive end time counts as unknown: endTime 0 gives null to the format string.
        // The flags print the clock time only, never the words noon or midnight.
        val arrivalTime = if (endTime <= 0L) null else DateUtils.formatDateTime(arrivalContext, endTime, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)
        viewById<TextView>(R.id.arrival_time).text = getString(R.string.tripplan_itinerary_arrive, arrivalTime)
        viewById<Flow>(R.id.flow).isVisible = true
        legsPreviewView.adapter = LegsPreviewAdapter(requireContext(), itinerary)
        legsPreviewView.isVisible = true
        viewById<TextView>(R.id.metadata).apply {
            val departureContext = requireContext()
            val startTime = itinerary.startTime.timeMillis
            // Same rule as the arrival time. This text holds only until the loader's first cache
            // callback replaces it with leg information.
            val departureTime = if (startTime <= 0L) null else DateUtils.formatDateTime(departureContext, startTime, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)
            text = getString(R.string.suggested_routes_departure_time, departureTime)
            isVisible = true
        }
        tripOnMapEntryPointHelper.setupButton(viewById<Button>(R.id.trip_on_map_button))
        updateMoreRides(itinerary)
        // Taps on the legs preview reach this listener too, through LegsPreviewTouchListener.
        cardView.setOnClickListener {
            startActivity(ItineraryIntentFactory.createSimpleIntent(requireContext(), itinerary))
        }
    }

    /**
     * The row and its divider show only when the configuration loads and a deep-link taxi provider
     * exists; a failed load yields null and hides both.
     */
    private fun updateMoreRides(itinerary: Itinerary) {
        lifecycleScope.launch {
            val configuration = loadConfiguration()
            // If the configuration is missing, the provider lookup is skipped.
            val provider = if (configuration != null) loadProvider() else null
            moreRidesDivider.isVisible = provider != null
            moreRides.isVisible = provider != null
        }
    }

    private suspend fun loadConfiguration(): Any? {
        return requireContext().appDataManager.loadCatching<Any>("CONFIGURATION").getOrNull()
    }

    private suspend fun loadProvider(): TaxiProvider? {
        val taxiProvidersManager = requireContext().appDataManager.loadCatching<TaxiProvidersManager>("TAXI_PROVIDERS_MANAGER").getOrNull() ?: return null
        return taxiProvidersManager.providers.firstOrNull { it.affiliationType == TaxiAffiliationType.DEEP_LINK }
    }

    private inner class ItinerarySuggestionRealTimeListener(context: Context) : ItineraryScheduleLoader(context) {
        override fun onCacheChanged(cache: ItineraryScheduleLoader.ItineraryCache) {
            // The callback can arrive after detach; a null context skips the update so
            // requireContext doesn't throw.
            if (this@ItinerarySuggestionFragment.context != null) {
                val legInformation = LegInformationUtils.createPrimaryLegInformation(requireContext(), this@ItinerarySuggestionFragment.itinerary, cache)
                val text = legInformation.second as CharSequence
                viewById<TextView>(R.id.metadata)?.text = text
            }
        }
    }

    class LegsPreviewTouchListener(val parentView: View) : RecyclerView.SimpleOnItemTouchListener() {
        val gestureDetector = GestureDetectorCompat(parentView.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning false means the down event is not intercepted, so the list can still
            // scroll.
            override fun onDown(e: MotionEvent): Boolean = false
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // If the card is not clickable, the tap is ignored and the event is left to the
                // RecyclerView.
                if (!parentView.isClickable) {
                    return false
                }
                parentView.performClick()
                return true
            }
        })

        /**
         * The detector sees every event the RecyclerView dispatches and intercepts only when it
         * reports one as handled.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = gestureDetector.onTouchEvent(e)
    }
}
