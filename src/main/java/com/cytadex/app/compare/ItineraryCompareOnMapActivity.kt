/*
 * Shows the itineraries passed in an intent as a swipeable card carousel laid over a map, and
 * draws the selected route on the map with the others beside it. Intent data goes through
 * loadItineraries into the adapter and the real-time loader. Selecting a page updates the
 * destination header and the map renderer, and each real-time cache change rebinds the cards and
 * refocuses the current itinerary. The shared mapBounds gets its top from the header's bottom and
 * its bottom from the pager's height, so every polyline fit uses those edges. fitMapOnSelect
 * decides whether a page change refits the map to all routes.
 */
package com.cytadex.app.compare

import app.analytics3.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import carousel.IndicatorAnimation
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppActivity
import com.cytadex.commons.extension.getParcelableArrayListExtraCompat as getParcelableListExtra
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.location.LocationProvider2 as LocationSources
import com.cytadex.map.MapFragment
import com.cytadex.map.MapOverlaysLayout
import com.passportparking.mobile.transit.jta.R
import app.itinerary.map.ItineraryMapRenderer
import itinerarycard.ItineraryCardBinder
import itinerarycard.ItineraryViewFactory
import app.location.LocationSource
import app.marketing.MarketingEvent
import app.analytics4.LifecycleBinder as MarketingTracker
import pagerindicator.CarouselPagerAttacher
import app.itinerary2.ItineraryScheduleLoader
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ui.recycler.SparseViewHolder
import java.util.Collections
import kotlin.math.ceil

/**
 * setItineraries and onCacheChanged both rebind every card with notifyDataSetChanged; this
 * annotation lets lint accept that.
 */
@SuppressLint("NotifyDataSetChanged")
class ItineraryCompareOnMapActivity : CytadexAppActivity() {

    /**
     * Assigned in onReady; the lazy compareController reads it, so the controller must not be
     * touched before then.
     */
    lateinit var mapFragment: MapFragment

    lateinit var viewPager: ViewPager2

    lateinit var destinationHeader: TextView

    val pageChangeListener = PageChangeListener()

    /**
     * Created on first use, which is either loadItineraries calling setItineraries or
     * onResumeReady calling start.
     */
    val realTimeManager by lazy {
        RealTimeInfoListener()
    }

    val compareController by lazy {
        ItineraryMapRenderer(this, mapFragment)
    }

    val adapter = ItineraryCompareAdapter()

    /**
     * Only top and bottom are written in this class; left and right stay at zero.
     */
    val mapBounds = Rect()

    /**
     * Set to true on every load and cleared by either card button; it stays false until the next
     * load, so later swipes do not refit the map.
     */
    var fitMapOnSelect = true

    override fun onNewIntentReady(intent: Intent?) {
        intent?.let {
            setIntent(it)
            loadItineraries(it)
        }
    }

    fun createLocationSource(): LocationSource {
        return LocationSources.get(this).getPermissionAwareHighAccuracyFrequentUpdates()
    }

    /**
     * Casts the parent's set to HashSet and adds the three data parts to that same set.
     */
    override fun getAppDataPartDependencies(): Set<String> {
        return super.getAppDataPartDependencies().apply {
            this as HashSet<String>
            add("USER_ACCOUNT")
            add("TWITTER_SERVICE_ALERTS_FEEDS")
            add("TAXI_PROVIDERS_MANAGER")
        }
    }

    /**
     * viewPager must be assigned before loadItineraries runs, because loadItineraries sets its
     * offscreen page limit.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.itinerary_compare_on_map_activity)

        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment

        val overlays: MapOverlaysLayout = mapFragment.overlaysParent as MapOverlaysLayout

        LayoutInflater.from(this).inflate(R.layout.itinerary_compare_on_map_overlay, overlays, true)

        destinationHeader = overlays.findViewById(R.id.destination)

        // Runs on the header's layout, so fits done before then keep a top edge of zero.
        UiUtils.onLayout(destinationHeader) { mapBounds.top = destinationHeader.bottom }

        overlays.findViewById<ImageButton>(R.id.close_button).setOnClickListener { finish() }
        overlays.findViewById<ImageButton>(R.id.map_target_button).setOnClickListener {
            // Centres the map on the user's last known location.
            LocationSources.get(this).lastKnownLocation?.let { mapFragment.centerOnLocation(it, true, true) }
        }
        // Fits every route, with the header and pager edges taken from mapBounds.
        overlays.findViewById<ImageButton>(R.id.map_overview_button).setOnClickListener { compareController.fitItinerariesPolylines(adapter.readOnlyItineraries, mapBounds) }
        // Fits only the card on screen; getOrNull does nothing when the list is empty.
        overlays.findViewById<ImageButton>(R.id.map_zoom_button).setOnClickListener {
            adapter.itineraries.getOrNull(viewPager.currentItem)?.let { compareController.fitItinerariesPolylines(listOf(it), mapBounds) }
        }

        mapFragment.runOnMap { compareController.fitItinerariesPolylines(adapter.readOnlyItineraries, mapBounds) }

        viewPager = findViewById(R.id.view_pager)

        val resources = viewPager.context.resources

        // Sizes for the carousel decoration. The dp values are rounded up, so 12dp at density
        // 2.625 is 31.5px and becomes 32.
        val separationSize = UiUtils.dpToPx(resources, 16f)
        val normalSizeInPixels = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, resources.displayMetrics)).toInt()
        val sideSizeCardInPixels = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, resources.displayMetrics)).toInt()
        val animation = IndicatorAnimation(separationSize, normalSizeInPixels, sideSizeCardInPixels)

        // ViewPager2's default limit is -1, meaning no extra pages; maxOf raises it to at least
        // one.
        viewPager.offscreenPageLimit = maxOf(1, viewPager.offscreenPageLimit)
        viewPager.addItemDecoration(animation)
        // The same object works as both item decoration and page transformer.
        viewPager.setPageTransformer(animation)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        findViewById<ScrollingPagerIndicator>(R.id.indicator).apply {
            setVisibleDotThreshold(1)
            attachToPager(viewPager, CarouselPagerAttacher())
        }

        // Fires on every global layout pass, so the bottom bound always follows the pager's
        // current height.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener {
            mapBounds.bottom = viewPager.height
        }

        loadItineraries(intent)

        MarketingTracker.bind(this, this, MarketingEvent.Builder("compare_on_map_view").build())
    }

    override fun onResumeReady() {
        super.onResumeReady()
        submitEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                putString(AnalyticsAttributeKey.TYPE, "compare_on_map_impression")
                putInt(AnalyticsAttributeKey.NUMBER_OF_ITINERARIES, adapter.itineraries.size)
            }.build()
        )

        // Paired with stop in onPauseReady, so real-time updates run only while the screen is
        // resumed.
        realTimeManager.start()
    }

    override fun onPauseReady() {
        super.onPauseReady()
        realTimeManager.stop()
    }

    /**
     * Called from onReady and onNewIntentReady. A missing extra becomes an empty list, which
     * clears the adapter and then closes the screen.
     */
    private fun loadItineraries(intent: Intent) {
        fitMapOnSelect = true

        val itineraries = intent.getParcelableListExtra("itineraries", Itinerary::class.java) ?: emptyList()

        adapter.setItineraries(itineraries)

        realTimeManager.setItineraries(itineraries)

        // If the screen is not resumed, onResumeReady starts the loader later instead.
        if (isActivityResumed()) {
            realTimeManager.start()
        }

        // Lets up to ten cards stay built. Three itineraries give 3, fifteen give 10, and none
        // gives 1.
        viewPager.offscreenPageLimit = itineraries.size.coerceIn(1, 10)

        if (itineraries.isEmpty()) {
            finish()
        }
    }

    inner class RealTimeInfoListener : ItineraryScheduleLoader(this@ItineraryCompareOnMapActivity) {
        /**
         * Rebinds all cards with the new cache, then refocuses the map on the page in view, if
         * there is one.
         */
        override fun onCacheChanged(itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache) {
            adapter.notifyDataSetChanged()

            val position = viewPager.currentItem
            val itinerary = adapter.itineraries.getOrNull(position) ?: return

            compareController.focusItinerary(itinerary, itineraryRealTimeInfo)
        }
    }

    inner class ItineraryCompareAdapter : RecyclerView.Adapter<SparseViewHolder>() {

        val itineraries = ArrayList<Itinerary>()

        /**
         * An unmodifiable view over itineraries rather than a copy, so it reflects every
         * setItineraries call.
         */
        val readOnlyItineraries: List<Itinerary> = Collections.unmodifiableList(itineraries)

        fun setItineraries(itineraries: List<Itinerary>) {
            this.itineraries.clear()
            this.itineraries.addAll(itineraries)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return itineraries.size
        }

        /**
         * The itinerary's binder picks the view type; onCreateViewHolder builds the matching
         * header from it, and onBindViewHolder maps it back to the binder.
         */
        override fun getItemViewType(position: Int): Int {
            return ItineraryCardBinder.forItinerary(itineraries[position]).viewType
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            val itinerary = itineraries[position]
            val register = ItineraryCardBinder.from(getItemViewType(position))

            // Binds the static data first, then overlays real-time data from the loader's current
            // cache.
            register.bind(holder, itinerary, null)
            register.bindRealTime(holder, itinerary, realTimeManager.cache)

            // Clears the refit flag before paging, so onPageSelected draws the route without
            // refitting the map to all itineraries.
            holder.findCachedView<Button>(R.id.start_button).setOnClickListener {
                fitMapOnSelect = false
                viewPager.setCurrentItem(position, true)
            }
            holder.findCachedView<Button>(R.id.view_route_button).setOnClickListener {
                fitMapOnSelect = false
                viewPager.setCurrentItem(position, true)
                // Fits just this card's route after it is selected.
                compareController.fitItinerariesPolylines(listOf(itinerary), mapBounds)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.compare_on_map_card_view, parent, false)

            val container = view.findViewById<ViewGroup>(R.id.itinerary_container)
            val header = ItineraryViewFactory.forViewType(viewType).createView(container)

            container.addView(header)

            return SparseViewHolder(view)
        }
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val itinerary = adapter.itineraries.getOrNull(position) ?: return

            // Holds the whole list, including the selected itinerary; it is used for the fit
            // below.
            val others = adapter.readOnlyItineraries

            destinationHeader.text = itinerary.lastLeg.destination.name

            // The minus operator drops the first element equal to the selection, so the renderer
            // gets the selection and the rest separately.
            compareController.showItinerary(itinerary, others - itinerary, realTimeManager.cache)

            if (fitMapOnSelect) {
                compareController.fitItinerariesPolylines(others, mapBounds)
            }

            submitEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.ITINERARY_SELECTED).apply {
                    putString(AnalyticsAttributeKey.ITINERARY_GUID, itinerary.guid)
                    putInt(AnalyticsAttributeKey.ITINERARY_INDEX, position)
                }.build()
            )
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Copies the list into an ArrayList for the parcelable extra, under the key that
         * loadItineraries reads.
         */
        fun createIntent(context: Context, itineraries: List<Itinerary>): Intent =
            Intent(context, ItineraryCompareOnMapActivity::class.java).putParcelableArrayListExtra("itineraries", ArrayList(itineraries))
    }
}
