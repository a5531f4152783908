/*
 * Shows the upcoming arrivals at one stop as horizontally paged cards over a map, with the stop
 * header and the close and zoom buttons inflated into the map fragment's overlay container. Data
 * flows one way from the view model's LiveData into the views: stop info sets the header, each
 * trips update replaces the adapter's whole list, events may close the screen, and the loading
 * state toggles a progress view. A timer started in onStartReady and stopped in onStopReady
 * re-reads the stop and line ids from the launch intent and asks the view model to refresh, so the
 * intent must come from createStartIntent. Each card's rows are chosen per arrival and encoded as
 * a bitmask view type, so cards with the same rows share recycled holders, and the rows cycle
 * inside a ViewFlipper.
 */
package com.cytadex.app.stoparrivals

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.analytics3.AnalyticsEvent
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.actions.PayFabHelper
import com.cytadex.app.actions.tripOnMap.AvailabilityCheck
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.l10n.LinePresentationType
import com.cytadex.location.LocationProvider2 as LocationProvider
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.util.time.VehicleLocationSource
import com.cytadex.util.time.VehicleStatus
import com.cytadex.view.TimeMetadataView
import com.cytadex.view.TransitLineListItemView
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import converters2.AppConfigKeys
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.launch
import app.marketing.MarketingEvent
import app.core.MetroContext
import pager.CardPagerTransformer
import refresh.RequestResultHandler
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.analytics4.LifecycleBinder
import app.util.MathUtils as TimeUtils
import app.util.TextUtilities as ThemeUtils

/** Shows the upcoming arrivals at a stop as swipeable cards over a map. */
class StopArrivalsActivity : CytadexAppActivity(), AvailabilityCheck {

    private lateinit var pagerIndicator: ScrollingPagerIndicator
    private lateinit var viewPager: ViewPager2
    private lateinit var slidesIndicator: TextView
    private lateinit var slidesProgress: View
    private lateinit var resetButton: Button
    private lateinit var infoView: TextView
    private lateinit var stopHeader: TextView
    private lateinit var serviceAlertIndicator: ImageView
    private lateinit var payFabHelper: PayFabHelper

    // Refreshes the arrivals periodically while the screen is started
    private val refreshTimer = object : RequestResultHandler(TimeUnit.SECONDS.toMillis(10)) {
        // The extras are read again on every tick rather than cached, and a missing extra throws,
        // so a launch intent that lacks either key crashes on the first tick.
        override fun onTick() {
            val stopId: ServerId = intent.getParcelableExtra("stopId")
                ?: throw IllegalStateException("Did you use StopArrivalsActivity.createStartIntent(...)?")

            val lineIds: ArrayList<ServerId> = intent.getParcelableArrayListExtra("lineIds")
                ?: throw IllegalStateException("Did you use StopArrivalsActivity.createStartIntent(...)?")

            viewModel.refreshArrivals(stopId, lineIds)
        }
    }

    /**
     * Scoped to this activity through viewModels(), so the same instance outlives configuration
     * changes and keeps its LiveData values.
     */
    private val viewModel: StopArrivalsViewModel by viewModels()

    /**
     * Only resolved in onReady after the content view is set; before that no fragment is found,
     * and the cast of the null result throws.
     */
    private val lazyDelegate = lazy { supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment }
    /**
     * Each page the user settles on is reported with its position; the reset button reports
     * through the same call with page 0.
     */
    private val pageSelectionListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.trackCardSelection(position, "card_selection")
        }
    }
    /**
     * Reused on every layout pass so that no new Rect is allocated; it holds the pager's on-screen
     * bounds.
     */
    private val visibleRect = Rect()

    /**
     * Adds the number of arrivals from the latest trips update, or null when no update has arrived
     * yet.
     */
    override fun createAnalyticsEventBuilder(): AnalyticsEvent.AnalyticsEventBuilder = with(super.createAnalyticsEventBuilder()) {
        addAttribute(AnalyticsAttributeKey.NUMBER_OF_RESULTS, viewModel.tripsUpdate.value?.stopArrivals?.size)
        this
    }

    fun getLocationUpdateConfig() = LocationProvider.get(this).getPermissionAwareHighAccuracyFrequentUpdates()

    /**
     * The two keys added here are the same ones read and cast with getAppDataPart in onReady.
     */
    override fun getAppDataPartDependencies() = super.getAppDataPartDependencies().apply {
        add("CONFIGURATION")
        add("METRO_CONTEXT")
    }

    override val isAvailable = false

    /**
     * Order matters here: the content view must exist before the map fragment is looked up, and
     * the overlay views are found in the map's overlaysParent rather than in the activity layout.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.stop_arrivals_activity)

        val mapFragment: MapFragment = lazyDelegate.value
        mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE)
        val overlaysHost: ViewGroup = mapFragment.overlaysParent
        LayoutInflater.from(this).inflate(R.layout.stop_arrivals_map_overlay, overlaysHost, true)
        infoView = overlaysHost.findViewById(R.id.info_view)
        stopHeader = overlaysHost.findViewById(R.id.stop_name)
        // A TextView has to be selected for a marquee ellipsize to scroll.
        stopHeader.isSelected = true
        overlaysHost.findViewById<ImageButton>(R.id.close_button).setOnClickListener { finish() }
        overlaysHost.findViewById<ImageButton>(R.id.map_zoom_line_button).setOnClickListener {
            // The zoom runs in the view model's scope, so the coroutine is cancelled when the view
            // model is cleared, not when this activity instance is destroyed.
            viewModel.viewModelScope.launch {
                mapFragment.zoomToLine()
            }
        }

        viewPager = findViewById(R.id.view_pager)
        val context = viewPager.context
        val resources = context.resources
        val sidePadding = UiUtils.dpToPx(resources, 16f)
        // The ceil rounds fractional pixels up: at a density of 2.625, 12dp is 31.5px and becomes
        // 32px, while 24dp is exactly 63px.
        val cardMargin = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)).toInt()
        val currentItemWidth = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)).toInt()
        // One transformer object is both the item decoration and the page transformer, so the
        // spacing and the per-page transform use the same three sizes.
        val cardPagerTransformer = CardPagerTransformer(sidePadding, cardMargin, currentItemWidth)
        // ViewPager2's default limit is OFFSCREEN_PAGE_LIMIT_DEFAULT (-1), which max turns into 1,
        // so the neighbouring cards are laid out and can be seen at the sides of the current one.
        viewPager.offscreenPageLimit = max(1, viewPager.offscreenPageLimit)
        viewPager.addItemDecoration(cardPagerTransformer)
        viewPager.setPageTransformer(cardPagerTransformer)
        viewPager.registerOnPageChangeCallback(pageSelectionListener)

        val metroContext = getAppDataPart("METRO_CONTEXT") as MetroContext
        viewPager.adapter = StopArrivalsAdapter(this, metroContext)

        val indicatorContainer: ViewGroup = findViewById(R.id.pager_indicator_container)
        resetButton = indicatorContainer.findViewById(R.id.reset_button)
        // The click only reports page 0, labelled as a reset, to the view model.
        resetButton.setOnClickListener { viewModel.trackCardSelection(INITIAL_PAGE, "reset_button_clicked") }
        pagerIndicator = indicatorContainer.findViewById(R.id.indicator)
        serviceAlertIndicator = indicatorContainer.findViewById(R.id.service_alert_indicator)
        // Starting state: alert icon and slide counter hidden, counter text formatted with zeros,
        // progress visible until arrivalsState reports that loading is done.
        serviceAlertIndicator.visibility = View.INVISIBLE
        slidesIndicator = indicatorContainer.findViewById(R.id.slider_indicator)
        slidesIndicator.text = getString(R.string.slider_indication, 0, 0)
        slidesIndicator.visibility = View.INVISIBLE
        slidesProgress = indicatorContainer.findViewById(R.id.progress)
        slidesProgress.visibility = View.VISIBLE

        val adView: CytadexBannerAdView = findViewById(R.id.ad_banner)
        adView.setAdSource(AdSource.STOP_ARRIVALS_SCREEN_BANNER)

        val fab: ExtendedFloatingActionButton = findViewById(R.id.pay_fab)
        val configuration = getAppDataPart("CONFIGURATION") as AppConfiguration
        val paySubscription = AppConfigKeys.IS_PAY_FAB_IN_STOP_ARRIVALS_SUPPORTED
        // The config key is handed to the helper, and the FAB is bound with the configuration
        // loaded above.
        payFabHelper = PayFabHelper(this, paySubscription)
        payFabHelper.bindButton(fab, configuration, null, false)

        val root = findViewById<View>(R.id.root)
        val observer = root.viewTreeObserver
        // This listener runs after every layout pass of the root's view tree, so visibleRect
        // follows the pager's bounds whenever the layout changes.
        observer.addOnGlobalLayoutListener {
            viewPager.getGlobalVisibleRect(visibleRect)
        }

        viewModel.stopInfo.observe(this) {
            stopHeader.text = it.name
        }
        // Every update clears and refills the list and calls notifyDataSetChanged, so all cards
        // are rebound and their view types are computed again.
        viewModel.tripsUpdate.observe(this) {
            val adapter = viewPager.adapter as StopArrivalsAdapter
            adapter.page.clear()
            adapter.page.addAll(it.stopArrivals)
            adapter.notifyDataSetChanged()
        }
        viewModel.events.observe(this) {
            // Only CLOSE_SCREEN is acted on; any other event content, or null, is ignored.
            if (it.getContentIfNotHandledOrReturnNull() == StopArrivalsEvent.CLOSE_SCREEN) {
                finish()
            }
        }
        viewModel.arrivalsState.observe(this) {
            slidesProgress.visibility = if (it.isLoading) View.VISIBLE else View.GONE
        }

        LifecycleBinder.bind(this, this, MarketingEvent.Builder("live_location_view").build())
    }

    /**
     * The empty-results tag is always consumed with true, but only the positive button logs the
     * click and closes the screen.
     */
    override fun onAlertDialogButtonClicked(tag: String?, index: Int, data: Bundle): Boolean {
        if ("empty_results_dialog_tag" == tag) {
            if (index == DialogInterface.BUTTON_POSITIVE) {
                submitEvent(AnalyticsEvent(AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_CLICKED))
                finish()
            }
            return true
        }
        // Other tags are passed to the superclass, which reports whether it handled them.
        return super.onAlertDialogButtonClicked(tag, index, data)
    }

    /**
     * Starting the timer here and stopping it in onStopReady keeps refreshes running only while
     * the screen is started.
     */
    override fun onStartReady() {
        super.onStartReady()
        refreshTimer.start()
    }

    override fun onStopReady() {
        super.onStopReady()
        refreshTimer.stop()
    }

    /**
     * Each flag is a distinct power of two from 1 to 512, so the ten flags fill bits 0 to 9 and
     * any set of rows maps to one unique int. Declaration order fixes the order in which rows are
     * inflated into the flipper and so the order in which they cycle.
     */
    enum class StopArrivalsMetadataType(val flag: Int, val layoutId: Int) {
        EMPTY(1, R.layout.stop_arrivals_card_item_empty_view) {
            // EMPTY needs a null vehicle location and SAMPLE_TIME a non-null one, so the two are
            // never active together.
            override fun isActive(stopArrival: StopArrival) = stopArrival.isVehicleSupported && stopArrival.arrival.vehicleLocation == null
        },
        SAMPLE_TIME(2, R.layout.stop_arrivals_card_item_sample_time_view) {
            override fun isActive(stopArrival: StopArrival) = stopArrival.arrival.vehicleLocation != null
        },
        /**
         * A non-null source implies a non-null location, so whenever this is active SAMPLE_TIME is
         * too; for example 2 + 4 = 6.
         */
        ESTIMATED_LOCATION(4, R.layout.stop_arrivals_card_estimated_location_view) {
            override fun isActive(stopArrival: StopArrival): Boolean {
                val source = stopArrival.arrival.vehicleLocation?.source
                return source == VehicleLocationSource.ESTIMATION_MED || source == VehicleLocationSource.ESTIMATION_LOW
            }
        },
        STOPS_AWAY(8, R.layout.stop_arrivals_card_item_stops_away_view) {
            // A negative count hides the row; 0 is bound below as the next-stop text.
            override fun isActive(stopArrival: StopArrival) = stopArrival.stopsAway.value >= 0
        },
        SERVICE_ALERT(16, R.layout.stop_arrivals_card_item_service_alert_view) {
            override fun isActive(stopArrival: StopArrival) = stopArrival.serviceAlert != null
        },
        PICKUP_DROP_OFF(32, R.layout.stop_arrivals_card_item_pickup_drop_off_view) {
            override fun isActive(stopArrival: StopArrival) = TimeMetadataView.isFlagSet(stopArrival.arrival, 48)
        },
        CONGESTION(64, R.layout.stop_arrivals_card_item_congestion_view) {
            override fun isActive(stopArrival: StopArrival) = TimeMetadataView.isFlagSet(stopArrival.arrival, 8)
        },
        DESCRIPTION(128, R.layout.stop_arrivals_card_item_description_view) {
            // DESCRIPTION excludes the not-departed state, so it and DID_NOT_DEPART_YET are never
            // active together.
            override fun isActive(stopArrival: StopArrival) = !isNotDepartYetState(stopArrival) && TimeMetadataView.isFlagSet(stopArrival.arrival, 1)
        },
        DID_NOT_DEPART_YET(256, R.layout.stop_arrivals_card_item_not_depart_view) {
            override fun isActive(stopArrival: StopArrival) = isNotDepartYetState(stopArrival)
        },
        VEHICLE_ATTRIBUTES(512, R.layout.stop_arrivals_card_item_vehicle_attributes_view) {
            override fun isActive(stopArrival: StopArrival) = TimeMetadataView.isFlagSet(stopArrival.arrival, 4)
        };

        /**
         * False when there is no vehicle location, because the safe call yields null.
         */
        fun isNotDepartYetState(stopArrival: StopArrival) = stopArrival.arrival.vehicleLocation?.status == VehicleStatus.TRIP_NOT_STARTED

        abstract fun isActive(stopArrival: StopArrival): Boolean

        /**
         * Example: mask 2 (SAMPLE_TIME) with STOPS_AWAY gives 2 or 8 = 10; isSet then reports 10
         * and 8 = 8, true, and 10 and 1 = 0, false.
         */
        fun apply(mask: Int): Int {
            return mask or flag
        }

        fun isSet(mask: Int): Boolean {
            return (mask and flag) != 0
        }
    }

    /**
     * Declared inner so that click handlers can pass this activity to the alert dialog.
     */
    private inner class StopArrivalsAdapter(context: StopArrivalsActivity, metroContext: MetroContext) : RecyclerView.Adapter<ArrivalViewHolder>() {

        /**
         * The line presentation is fetched once per adapter and shared by every card.
         */
        private val lineTemplate = metroContext.getLinePresentation(LinePresentationType.STOP_DETAIL)

        private val captionSpan = ThemeUtils.createThemeTextAppearanceSpan(context, R.attr.textAppearanceCaption, R.attr.colorOnSurfaceEmphasisLow)

        /**
         * Filled only by the trips-update observer, which replaces its whole contents on each
         * update.
         */
        val page = ArrayList<StopArrival>()

        /**
         * A holder's row fields are null when its view type did not include that row, so each
         * block below checks before binding.
         */
        override fun onBindViewHolder(holder: ArrivalViewHolder, position: Int) {
            val item = page[position]
            holder.lineItemView.bindLine(lineTemplate, item.line)

            val itemView = holder.lineItemView
            val arrival = item.arrival
            itemView.setSchedule(Schedule.fromTime(arrival))
            // With no alert the drawable id is 0, which is passed as-is to clear the decoration.
            val drawable = item.serviceAlert?.status?.category?.smallIconResId
                ?: 0
            itemView.setIconTopEndDecorationDrawable(drawable)

            val sampleTimeView = holder.sampleTimeView
            val flipper = holder.flipper
            if (sampleTimeView != null) {
                val vehicleLocation = arrival.vehicleLocation
                if (vehicleLocation != null) {
                    // Both times go through the same rounding helper, and the relative span is
                    // computed between the two rounded values.
                    val serverTime = TimeUtils.roundDownToTenThousands(System.currentTimeMillis())
                    val vehicleLocationTime = TimeUtils.roundDownToTenThousands(vehicleLocation.timestamp)

                    LayoutDirectionUtils.setDrawableStart(sampleTimeView, R.drawable.ic_location_16_on_surface_emphasis_medium)
                    val relativeTime = DateUtils.getRelativeTimeSpanString(vehicleLocationTime, serverTime, 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
                    var text: CharSequence = sampleTimeView.context.getString(R.string.live_location_location_updated, relativeTime)
                    // Only the text before the relative time gets the caption style; if the
                    // relative time is not found, the text is left unstyled, and if it comes first
                    // the span is empty.
                    val start = text.indexOf(relativeTime)
                    if (start >= 0) {
                        text = SpannableString(text).apply {
                            setSpan(captionSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    sampleTimeView.text = text
                }
            }

            val stopsView = holder.stopsView
            if (stopsView != null) {
                val stopsAway = item.stopsAway.value
                if (stopsAway >= 0) {
                    val text: SpannableString
                    val targetSpan: TextAppearanceSpan
                    // With 0, the next-stop text is styled with the strong caption and the good
                    // colour; otherwise the plural text is used, so for 3 it is the plural form
                    // filled with 3.
                    if (stopsAway == 0) {
                        text = SpannableString(stopsView.context.getString(R.string.live_location_info_next_stop))
                        targetSpan = ThemeUtils.createThemeTextAppearanceSpan(stopsView.context, R.attr.textAppearanceCaptionStrong, R.attr.colorGood)
                    } else {
                        text = SpannableString(stopsView.context.resources.getQuantityString(R.plurals.live_location_stops_away, stopsAway, stopsAway))
                        targetSpan = ThemeUtils.createThemeTextAppearanceSpan(stopsView.context, R.attr.textAppearanceCaption, R.attr.colorOnSurfaceEmphasisHigh)
                    }

                    val targetNumber = stopsAway.toString()
                    // The span covers the first occurrence of the number's digits; when the text
                    // has no such digits, as the next-stop string may not, the whole text is
                    // styled instead.
                    val start = text.indexOf(targetNumber)
                    if (-1 == start) {
                        text.setSpan(targetSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        text.setSpan(targetSpan, start, start + targetNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    LayoutDirectionUtils.setDrawableStart(stopsView, R.drawable.ic_station_16_on_surface)
                    stopsView.text = text
                }
            }

            val description = holder.serviceAlertView
            if (description != null) {
                val serviceAlert = item.serviceAlert
                if (serviceAlert != null) {
                    val status = serviceAlert.status
                    description.text = status.description
                    LayoutDirectionUtils.setDrawableStart(description, status.category.smallIconResId)
                    // The listener is set again on each bind, so it always captures the alert of
                    // the card currently bound.
                    description.setOnClickListener {
                        AlertPresentationProvider.showAlertInfoDialog(this@StopArrivalsActivity, serviceAlert)
                    }
                }
            }
            // Each of these rows, when present, gets its content from the arrival itself.
            holder.pickupDropOffView?.setTime(arrival)
            holder.congestionView?.setTime(arrival)
            holder.descriptionView?.setTime(arrival)

            // The child count is the number of rows inflated for this view type, so holders of one
            // type always behave alike; a single row stays still.
            if (flipper.childCount > 1) {
                flipper.startFlipping()
            } else {
                flipper.stopFlipping()
            }
        }

        // The view type is a bitmask of the metadata rows the card shows
        override fun getItemViewType(position: Int): Int {
            // Folds over the constants in declaration order. Example: an arrival with a location,
            // 2 stops away and an alert gives 2 + 8 + 16 = 26, plus 4 if the location's source is
            // ESTIMATION_LOW.
            val item = page[position]
            return StopArrivalsMetadataType.values().fold(0) { bitmask, type ->
                if (type.isActive(item)) {
                    type.apply(bitmask)
                } else {
                    bitmask
                }
            }
        }

        /**
         * layoutType is the bitmask from getItemViewType; the base card is inflated once, then
         * each flagged row layout is appended to the flipper in enum order.
         */
        override fun onCreateViewHolder(parent: ViewGroup, layoutType: Int): ArrivalViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.stop_arrivals_card_view, parent, false)

            val flipper = itemView.findViewById<ViewFlipper>(R.id.view_flipper)
            StopArrivalsMetadataType.values().forEach { metadata ->
                if (metadata.isSet(layoutType)) {
                    inflater.inflate(metadata.layoutId, flipper, true)
                }
            }

            return ArrivalViewHolder(itemView)
        }

        override fun getItemCount(): Int = page.size
    }

    /**
     * Only six row ids are looked up here, each typed nullable because its row exists only when
     * its flag is set. EMPTY, ESTIMATED_LOCATION, DID_NOT_DEPART_YET and VEHICLE_ATTRIBUTES have
     * no field here and are not bound in onBindViewHolder.
     */
    private class ArrivalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineItemView: TransitLineListItemView = itemView.findViewById(R.id.item)
        val flipper: ViewFlipper = itemView.findViewById(R.id.view_flipper)
        val sampleTimeView = flipper.findViewById<TextView?>(R.id.sample_time_view)
        val stopsView = flipper.findViewById<TextView?>(R.id.stops_view)
        val serviceAlertView = flipper.findViewById<TextView?>(R.id.service_alert_view)
        val pickupDropOffView = flipper.findViewById<TimeMetadataView?>(R.id.pickup_drop_off_view)
        val congestionView = flipper.findViewById<TimeMetadataView?>(R.id.congestion_view)
        val descriptionView = flipper.findViewById<TimeMetadataView?>(R.id.description_view)
    }

    companion object {
        /**
         * Page index that the reset button reports.
         */
        private const val INITIAL_PAGE = 0

        /** Opens the arrivals of the lines at the stop. */
        @JvmStatic
        fun createStartIntent(context: Context, stopId: ServerId, lineIds: List<ServerId>): Intent =
            Intent(context, StopArrivalsActivity::class.java)
                .putExtra("stopId", stopId)
                .putParcelableArrayListExtra("lineIds", ArrayList(lineIds))
    }
}
