/*
 * Displays one itinerary as a route on the map, a styled header, a preview list of legs and a
 * detailed legs view, and reacts to taps on those legs by recording analytics events and opening
 * other screens. onCreate finds the views, attaches listeners and subscribes to two view-model
 * flows. The required app data builds the quick actions, the shortcut menu item and the legs
 * view's data. The UI state drives the wait dialog, finishing the screen and three kinds of
 * rebinding. readIntentExtras turns the extras written by ItineraryIntentFactory into the lateinit
 * uiConfig and passes the itinerary to the view model. The itinerary field holds the itinerary now
 * shown and is shared by the state collector, the provider getters and the leg callbacks.
 */
package com.cytadex.app.itinerary2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ItineraryAnalytics
import app.util.MiscUtils
import app.util.TextUtilities
import app.util.ThemeAttrUtils
import app.marketing.MarketingEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.app.actions.ItineraryProvider
import com.cytadex.app.actions.NavigationProvider
import com.cytadex.app.actions.QuickActionsBinder
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.app.itinerary.StepByStepActivity
import com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.itinerary2.view.leg.ItineraryStartLegView
import com.cytadex.app.navigation.NavigationApps
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.shrotcuts.ShortcutScreenTest
import com.cytadex.app.taxi.providers.TaxiProvider
import app.model.AppDeepLink2 as AppDeepLink
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.genies.Genie
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.app.subscription.premium.packages.traffic.TrafficOnMapEntryPointHelper
import com.cytadex.map.MapFragment
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.fentetix.purchase.intent.FenteTixPurchaseItemIntent
import com.cytadex.navigation.NavigationEventListener
import com.cytadex.network.model.ServerId
import com.cytadex.util.time.TimeUtils
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import app.accessibility.AccessibilityUtils
import app.navigation.ui.NavigationDialogFactory
import app.itinerary.map.ItineraryMapRenderer
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder
import analytics.ActivityAnalyticsModel
import com.cytadex.core.analytics.model.AnalyticsAttributeKey as CoreAnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder as CoreAnalyticsEventBuilder
import app.analytics3.AnalyticsRecordable
import analytics.AnalyticsRecorder
import app.analytics3.AnalyticsUtils
import stopimagesui.StopImagesManagerFragment
import metro.ChooseTransitLegDialogFragment
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize
import itinerary.leg.ui.BaseItineraryLegView
import app.ads4.AdsManager
import app.itinerary2.ItineraryFormatter
import qu.ItineraryCrowdsourcingDecoration
import qu.ItineraryLegsDecoration
import app.core.MetroContext
import config.AppConfiguration
import converters2.QuickActionsConfig
import linemap.DefaultLineMapHolder
import app.ui.tint.ButtonStyles
import x10.FenteTixAnalytics
import app.analytics4.LifecycleBinder
import genies.GenieController
import zz.GeniePrefs

/**
 * Shows an itinerary and its details on a map and as a list of legs.
 * The user can choose a primary transit line among the available ones and mark the itinerary as a favorite.
 */
class ItineraryActivity2 : CytadexAppActivity2(), AnalyticsRecordable, ChooseTransitLegDialogFragment.Listener,
    ItineraryProvider, NavigationProvider, ItineraryLegsView.OnLegActionListener {

    /**
     * Created through the activity's viewModels delegate, so it survives configuration changes;
     * this is why readIntentExtras only seeds it with the intent's itinerary when there is no
     * saved state.
     */
    val viewModel by viewModels<ItineraryViewModel>()
    /**
     * The lambda always reports the itinerary flow key; ItineraryAnalyticsEventProvider adds
     * itinerary attributes to the screen-open event.
     */
    override val analyticsRecorder: AnalyticsRecorder =
        createAnalyticsRecorder(ItineraryAnalyticsEventProvider(this) { AnalyticsFlowKey.ITINERARY_ACTIVITY })
    /**
     * Started in every onStart and released in onDestroy by the lifecycle observer registered in
     * onCreate; also returned by getNavigator.
     */
    private val navigationHelper = NavigationEventListener(this)
    /**
     * Returned by getItineraryIndex, so callers of the ItineraryProvider interface get -1 from
     * this screen.
     */
    private val NO_VALUE = -1
    /**
     * 5dp converted to pixels and rounded up, so it is never fractional; at a density of 2.625
     * this is ceil(13.125) = 14 px. It is used for every side of the map padding.
     */
    private val padding = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)).toInt()

    /**
     * Set only when a success state brings an itinerary different from the current one; null until
     * then, so every reader checks it.
     */
    private var itinerary: Itinerary? = null
    /**
     * Last favorite flag given to updateFavoriteButton; null means the button is hidden. The state
     * collector compares against it to detect a favorite-only change.
     */
    private var favorite: Boolean? = null
    /**
     * Assigned in readIntentExtras, which onCreate calls; the success branch reads showDate from
     * it when binding a new itinerary.
     */
    private lateinit var uiConfig: UiConfig

    private var headerText: TextView? = null
    private var favoriteButton: Button? = null
    private var legsPreviewList: RecyclerView? = null
    private var progressSwitcher: ViewSwitcher? = null
    private var timeRangeView: TextView? = null
    private var dateView: TextView? = null
    private var prevButton: View? = null
    private var nextButton: View? = null
    private var legsView: ItineraryLegsView? = null
    private var actions: QuickActionsBinder? = null
    private var mapController: ItineraryMapRenderer? = null

    /**
     * Null until onCreateOptionsMenu runs; the app-data collector only configures it when it
     * already exists.
     */
    private var shortcutMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.itinerary_activity2)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<CytadexBannerAdView>(R.id.ad_banner).apply {
            setAdSource(AdSource.ITINERARY_SCREEN_BANNER)
        }

        val bottomSheet = findViewById<View>(R.id.bottom_sheet_view)

        // The callback gets the activity and the behavior so it can react to sheet movement, for
        // example through updateMapPadding.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
            addBottomSheetCallback(ItineraryBottomSheetCallback(this@ItineraryActivity2, this))
        }

        val legsPreview = findViewById<View>(R.id.legs_preview)
        // Both layout listeners receive the sheet and its behavior, so changes in the preview's or
        // the bottom bars' size can readjust the sheet.
        legsPreview.addOnLayoutChangeListener(ItineraryLayoutChangeListener(this, bottomSheet, legsPreview, bottomSheetBehavior))

        findViewById<View>(R.id.bottom_bars_barrier).addOnLayoutChangeListener(PreviewLayoutChangeListener(this, bottomSheet, bottomSheetBehavior))

        // Only on first creation; after recreation the behavior keeps its restored state instead
        // of being forced to half expanded.
        if (savedInstanceState == null) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            this,
            R.style.ShapeAppearance_Cytadex_LargeComponent,
            R.style.ShapeAppearanceOverlay_Cytadex_BottomSheet
        ).build()
        // The shaped background is tinted with the theme's colorBackground, so the sheet's rounded
        // shape takes the window background color.
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(ThemeAttrUtils.resolveTypedValue(this@ItineraryActivity2, android.R.attr.colorBackground).data)
        }
        bottomSheet.background = shapeDrawable

        headerText = findViewById(com.appsflyer.R.id.title)

        favoriteButton = findViewById<Button>(R.id.favorite_button)?.apply {
            setOnClickListener(ItineraryFavoriteClickListener(this@ItineraryActivity2))
        }

        legsPreviewList = findViewById<RecyclerView>(R.id.legs_preview)?.apply {
            // Reverses the drawing order: with 3 children, drawing pass 0 draws child 2 and the
            // last pass draws child 0. Earlier items are therefore drawn on top of later ones
            // where they overlap.
            setChildDrawingOrderCallback { childCount, i -> childCount - i - 1 }
            // The same 24dp width goes to both decorations so the leg line and the crowdsourcing
            // marks line up.
            val lineWidth = UiUtils.dpToPx(context, 24f)
            addItemDecoration(ItineraryLegsDecoration.create(lineWidth))
            addItemDecoration(ItineraryCrowdsourcingDecoration.create(lineWidth))
        }

        progressSwitcher = findViewById<ViewSwitcher>(R.id.progress_switcher)

        timeRangeView = findViewById(R.id.itinerary_time_range)

        dateView = findViewById(R.id.itinerary_date)

        prevButton = findViewById<View>(R.id.itinerary_prev)?.apply {
            setOnClickListener { v ->
                v.performHapticFeedback(1)
                // Asks the view model for the earlier neighbouring itinerary; whether the button
                // is enabled comes from metadata.hasPrev each time a new itinerary is bound.
                viewModel.showSimilarItinerary(-1)
                analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .addString(AnalyticsAttributeKey.TYPE, "itinerary_earlier_button_type").build())
            }
        }

        nextButton = findViewById<View>(R.id.itinerary_next)?.apply {
            setOnClickListener { v ->
                v.performHapticFeedback(1)
                // +1 asks for the later neighbour; enabled from metadata.hasNext in the success
                // branch.
                viewModel.showSimilarItinerary(1)
                analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .addString(AnalyticsAttributeKey.TYPE, "itinerary_later_button_type").build())
            }
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? MapFragment
        // The renderer makes its layers on the map engine, which the fragment makes with its view.
        mapFragment?.runOnMap { mapController = ItineraryMapRenderer(this, mapFragment) }
        // Overlay buttons are added only when the map fragment exists; without it there is no
        // traffic or live navigation button.
        if (mapFragment != null) {
            val overlaysParent = mapFragment.overlaysParent
            val mapControlsLayout = overlaysParent.findViewById<LinearLayout>(R.id.action_buttons_container)
            LayoutInflater.from(this)
                .inflate(R.layout.traffic_on_map_overlay, mapControlsLayout, true)
            val trafficButton = overlaysParent.findViewById<ExtendedFloatingActionButton>(R.id.show_traffic_button)
            // Binds the traffic button just inflated into the action button container, with
            // "itinerary" as the second argument.
            TrafficOnMapEntryPointHelper(mapFragment, "itinerary").bind(trafficButton)

            LayoutInflater.from(this)
                .inflate(R.layout.live_navigation_map_overlay, mapControlsLayout, true)

            overlaysParent.findViewById<Button>(R.id.live_navigation_button)
                .setOnClickListener { view ->
                    view.performHapticFeedback(1)
                    analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addString(AnalyticsAttributeKey.TYPE, "live_direction_button_type")
                        .addString(AnalyticsAttributeKey.SOURCE, "itinerary_source_map_fab").build())
                    // The click is always logged, but the navigation dialog only opens once an
                    // itinerary has been loaded.
                    itinerary?.also { NavigationDialogFactory.show(this, it) }
                }
        }

        legsView = findViewById<ItineraryLegsView>(R.id.itinerary_legs)?.apply {
            listener = this@ItineraryActivity2
        }

        // Each emission of the required app data reconfigures the quick actions, the shortcut menu
        // item and the legs view.
        viewModel.itineraryRequiredData.collectWhenStarted(this) { appData ->
            val appConfiguration = appData.getPart<AppConfiguration>("CONFIGURATION")
            // The binder is created once, on the first emission that carries a configuration part;
            // later emissions reuse it.
            if (appConfiguration != null && actions == null) {
                actions = QuickActionsBinder.create(
                    this@ItineraryActivity2, appConfiguration, QuickActionsConfig.ITINERARY
                )
            }
            val quickActions = actions
            // Quick actions are refreshed only when both the binder and the itinerary exist. The
            // same check follows binding a new itinerary, so whichever of the two arrives second
            // triggers the update.
            if (quickActions != null && itinerary != null) {
                quickActions.update()
            }

            shortcutMenuItem?.let {
                // Visibility depends on the configuration of this emission, which may be null if
                // the part is missing.
                it.isVisible = ShortcutScreenTest.isInTest(appConfiguration)
                it.setOnMenuItemClickListener {
                    analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addString(AnalyticsAttributeKey.TYPE, "shortcut_menu_button_clicked").build())
                    // Marks the suppress-animation condition before opening the sheet; the sheet's
                    // layout comes from the same configuration.
                    TrackingCondition.SUPPRESS_ITINERARY_SHORTCUT_ANIMATION.mark(this)
                    ShortcutBottomSheetDialogFragment.Launcher.show(this, ShortcutScreenTest.getLayoutRes(appConfiguration))
                    true
                }
                val decorView = window.decorView
                val viewTreeObserver = decorView.viewTreeObserver
                // The listener gets the observer it is registered on, the menu item and the
                // activity.
                viewTreeObserver.addOnGlobalLayoutListener(ShortcutGlobalLayoutListener(viewTreeObserver, it, this))
            }

            // Gets the existing stop images fragment from the fragment manager or creates one, and
            // passes it with the app data to the legs view.
            val stopImagesManager = StopImagesManagerFragment.getOrCreateStopImagesManagerFragment(supportFragmentManager)

            legsView?.bindAppData(stopImagesManager, appData)
        }

        viewModel.itineraryUiState.collectWhenStarted(this) { state ->
            dismissWaitDialog()
            when (state) {
                // Idle and empty states close the screen, so it never stays open without an
                // itinerary.
                ItineraryState.ItineraryStateIdle, ItineraryState.ItineraryStateEmpty -> finish()
                ItineraryState.ItineraryStateLoading -> showLoadingWaitDialog()
                is ItineraryState.ItineraryStateSuccess -> {
                    val scheduleResult = state.realTimeInfo
                    val favorite = state.isFavorite
                    val currentItinerary = state.itinerary

                    // The switcher holds two children. The current child's id is checked before
                    // flipping, so repeated loading or non-loading states do not flip it back.
                    if (state.showLoading) {
                        progressSwitcher?.let {
                            if (it.currentView.id != R.id.progress_animation) {
                                it.showNext()
                            }
                        }
                    } else {
                        progressSwitcher?.let {
                            if (it.currentView.id == R.id.progress_animation) {
                                it.showPrevious()
                            }
                        }
                    }

                    // Compares with Itinerary's equals. A different itinerary gets a full rebind;
                    // otherwise only the favorite button, or the map focus and legs, are updated.
                    if (itinerary != currentItinerary) {
                        itinerary = currentItinerary

                        headerText?.run {
                            val departureTime = ItineraryFormatter.formatDuration(context, currentItinerary)
                            // Holds the end time formatted by TimeUtils.formatTime, which fills
                            // the second slot of the header string.
                            val departureDate = TimeUtils.formatTime(context, currentItinerary.endTime.time)
                            val text = context.getString(R.string.itinerary_header, departureTime, departureDate)
                            val builder = SpannableStringBuilder(text)

                            // indexOf finds the first occurrence of the formatted text in the
                            // header; if it is absent, that part stays unstyled. A range is marked
                            // as [start, start + length), for example 10 to 16 for a six-character
                            // value at index 10.
                            val departureTimeStart = builder.indexOf(departureTime.toString())
                            if (departureTimeStart != -1) {
                                val departureTimeTextAppearance = TextUtilities.createTextAppearanceSpan(
                                    context,
                                    R.attr.textAppearanceBodySmallStrong,
                                    com.appsflyer.R.attr.colorOnSurface
                                )
                                builder.setSpan(
                                    departureTimeTextAppearance,
                                    departureTimeStart,
                                    departureTimeStart + departureTime.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // Styles only the first '|' in the formatted header, one character
                            // wide, in the low-emphasis color; a header without one gets no
                            // separator span.
                            val separatorStart = builder.indexOf("|")
                            if (separatorStart != -1) {
                                val separatorTextAppearance = TextUtilities.createTextAppearanceSpan(
                                    context,
                                    R.attr.textAppearanceBodySmallStrong,
                                    R.attr.colorOnSurfaceEmphasisLow
                                )
                                builder.setSpan(
                                    separatorTextAppearance,
                                    separatorStart,
                                    separatorStart + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            val departureDateStart = builder.indexOf(departureDate.toString())
                            if (departureDateStart != -1) {
                                val departureDateTextAppearance = TextUtilities.createTextAppearanceSpan(
                                    context,
                                    R.attr.textAppearanceBodySmallStrong,
                                    com.appsflyer.R.attr.colorOnSurface
                                )
                                builder.setSpan(
                                    departureDateTextAppearance,
                                    departureDateStart,
                                    departureDateStart + departureDate.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // When the itinerary has a price, " | " and the price are appended
                            // after the header. Each part has its own span covering its whole
                            // length.
                            currentItinerary.metadata.price?.let {
                                val separatorStartText = SpannableString(" | ").apply {
                                    setSpan(
                                        TextUtilities.createTextAppearanceSpan(
                                            context,
                                            R.attr.textAppearanceBodySmallStrong,
                                            R.attr.colorOnSurfaceEmphasisLow
                                        ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                val separatorEndText = SpannableString(it.toString()).apply {
                                    setSpan(
                                        TextUtilities.createTextAppearanceSpan(
                                            context,
                                            com.appsflyer.R.attr.textAppearanceBodySmall,
                                            R.attr.colorOnSurfaceEmphasisMedium
                                        ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                builder.append(separatorStartText).append(separatorEndText)
                            }

                            setText(builder)
                        }

                        legsPreviewList?.run {
                            val itineraryFactory = DefaultLineMapHolder.getInstance().itineraryFactory
                            // A new adapter is created for every new itinerary by the shared line
                            // map holder's itinerary factory.
                            adapter = itineraryFactory.createLegsAdapter(this@ItineraryActivity2, currentItinerary)
                        }

                        timeRangeView?.run {
                            val fromDate = TimeUtils.formatTime(context, currentItinerary.startTime.time)
                            val toDate = TimeUtils.formatTime(context, currentItinerary.endTime.time)
                            // getString here resolves to the activity, since a TextView has none.
                            // The same two formatted times fill both the visible text and the
                            // spoken description.
                            text = getString(R.string.itinerary_start_end_times, fromDate, toDate)
                            contentDescription = getString(R.string.voice_over_itinerary_trip_time, fromDate, toDate)
                            AccessibilityUtils.applyContentDescription(this, contentDescription)
                        }

                        dateView?.apply {
                            // The date is shown, and only then set, when the intent asked for it
                            // with showDate.
                            visibility = if (uiConfig.showDate) View.VISIBLE else View.GONE
                            if (uiConfig.showDate) {
                                text = TimeUtils.formatDate(context, currentItinerary.startTime.time)
                            }
                        }

                        val metadata = currentItinerary.metadata
                        prevButton?.isEnabled = metadata.hasPrev
                        nextButton?.isEnabled = metadata.hasNext

                        mapController?.run {
                            // Draws the itinerary with an empty second list and the real-time
                            // info, then fits the camera to its polylines. The renderer is null
                            // until the map is ready, so this step is skipped before then.
                            showItinerary(currentItinerary, Collections.emptyList(), scheduleResult)
                            fitItinerariesPolylines(listOf(currentItinerary), null)
                        }

                        legsView?.apply {
                            visibility = View.VISIBLE
                            // The legs view stays at its layout visibility until the first
                            // itinerary is bound, then is made visible.
                            bindItinerary(currentItinerary, scheduleResult)
                        }

                        updateFavoriteButton(favorite)

                        val quickActions = actions
                        if (quickActions != null && itinerary != null) {
                            quickActions.update()
                        }

                        // Writes the visited flag every time a new itinerary is bound; writing
                        // true again has no further effect.
                        GeniePrefs.ITINERARY_VISITED.set(getSharedPreferences("genies_prefs", MODE_PRIVATE), true)
                        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.ITINERARY_LOADED).run {
                            // The loaded event carries the leg count, the itinerary id and the
                            // number of legs with alternatives.
                            with(AnalyticsAttributeKey.NUMBER_OF_STEPS, currentItinerary.legs.size)
                            addString(AnalyticsAttributeKey.ITINERARY_GUID, currentItinerary.id)
                            with(AnalyticsAttributeKey.LEGS_WITH_ALTERNATIVES, ItineraryFormatter.countLegsWithAlternatives(currentItinerary))
                            build()
                        })

                        LifecycleBinder.bind(this@ItineraryActivity2, this@ItineraryActivity2, MarketingEvent("itinerary_view"))
                    } else if (this.favorite != favorite) {
                        updateFavoriteButton(favorite)
                    } else {
                        // Same itinerary and favorite flag, for example new real-time info: the
                        // map refocuses and the legs are rebound without resetting the header or
                        // adapter.
                        mapController?.focusItinerary(currentItinerary, scheduleResult)
                        legsView?.apply {
                            bindItinerary(currentItinerary, scheduleResult)
                        }
                    }

                }
            }
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // navigationHelper.start runs on every start of the activity, while release runs
                // once, on destroy.
                navigationHelper.start()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                navigationHelper.release()
            }
        })

        // Runs after the views are found, so the visibility and disabled-leg settings in
        // readIntentExtras reach them.
        readIntentExtras(intent, savedInstanceState)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.itinerery_activity2_menu, menu)
        // The menu item is kept so the app-data collector can set its visibility and click handler
        // later.
        shortcutMenuItem = menu?.findItem(R.id.shortcut_screen_action)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one, so getIntent, the open-event provider and the
        // isOriginalItinerary check in onLegViewClick read the new extras.
        setIntent(intent)
        // savedInstanceState is null here, so the new intent's itinerary always reaches the view
        // model.
        readIntentExtras(intent, null)
    }

    override fun onStart() {
        super.onStart()
        // Preloads banners for two other itinerary screens each time this one starts.
        AdsManager.getInstance().preloadAds(
            AdSource.ITINERARY_PREVIEW_SCREEN_BANNER,
            AdSource.ITINERARY_SCHEDULE_SCREEN_BANNER
        )
    }

    private fun readIntentExtras(intent: Intent, savedInstanceState: Bundle?) {
        // similarEnabled defaults to true and showDate to false when the extras are missing.
        val similarEnabled = intent.getBooleanExtra("similarEnabled", true)
        val disabledLegs = intent.getIntArrayExtra("disabledLegs")?.let {
            // An empty array gives an empty set and one element a single-item set; larger arrays
            // keep their order in a LinkedHashSet and drop repeats, so [2, 2, 5] becomes {2, 5}. A
            // missing array also gives an empty set.
            when (it.size) {
                0 -> emptySet<Int>()
                1 -> setOf(it[0])
                else -> it.toCollection(LinkedHashSet(it.size))
            }
        } ?: emptySet()
        val showDate = intent.getBooleanExtra("showDate", false)
        uiConfig = UiConfig(similarEnabled, disabledLegs, showDate)

        // Both buttons follow the same similarEnabled value; when it is false they are removed
        // from the layout.
        prevButton?.visibility = if (similarEnabled) View.VISIBLE else View.GONE
        nextButton?.visibility = if (uiConfig.similarEnabled) View.VISIBLE else View.GONE

        legsView?.disabledLegs = uiConfig.disabledLegs

        // The itinerary extra is handed to the view model only on a fresh start or a new intent.
        // After recreation the view model's own state is used.
        IntentCompat.getParcelableExtra(intent, "itinerary", Itinerary::class.java)?.let { restoredItinerary ->
            if (savedInstanceState == null) {
                viewModel.setItinerary(restoredItinerary)
            }
        }
    }

    private fun updateFavoriteButton(isFavorite: Boolean?) {
        // Stored before the null view check, so the favorite-only comparison in the state
        // collector works even if the button is missing.
        this.favorite = isFavorite
        favoriteButton?.isEnabled = true
        val favoriteButton = favoriteButton ?: return
        // A null flag hides the button altogether, without restyling it.
        if (isFavorite == null) {
            favoriteButton.visibility = View.GONE
            return
        }
        // A saved route gets the outlined favorite style, the saved spoken description and the
        // activated state. An unsaved route gets the icon-only style with no overlay (0).
        if (isFavorite) {
            ButtonStyles.applyStyle(
                favoriteButton,
                R.style.ThemeOverlay_Cytadex_Button_TextButton_Favorite,
                R.attr.outlinedRoundedButtonMediumStyle,
                R.style.Widget_Cytadex_OutlinedRoundedButton_Medium
            )
            favoriteButton.contentDescription = favoriteButton.context.getString(R.string.voiceover_favorite_routes_saved)
            favoriteButton.isActivated = true
        } else {
            ButtonStyles.applyStyle(
                favoriteButton,
                0,
                R.attr.roundedButtonMediumIconOnlyStyle,
                R.style.Widget_Cytadex_RoundedButton_Medium_IconOnly
            )
            favoriteButton.contentDescription = favoriteButton.context.getString(R.string.voiceover_favorite_routes_save)
            favoriteButton.isActivated = false
        }
        favoriteButton.visibility = View.VISIBLE

        // The genie hint on the button is shown only while the route is not saved.
        if (!favoriteButton.isActivated) {
            GenieController.instance.show(Genie.ITINERARY_SAVE_FAVORITE_ROUTE, favoriteButton, this, 0, 0)
        }
    }

    /**
     * Adds bottom padding to the map equal to the part of the sheet that covers it, so the route
     * is not hidden behind the sheet.
     */
    fun updateMapPadding(bottomSheet: View, bottomSheetBehavior: BottomSheetBehavior<View>) {
        val mapFragment = mapController?.mapFragment ?: return
        // No change while the sheet is fully expanded.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) return
        val parent = bottomSheet.parent as? CoordinatorLayout ?: return
        // Converts the slide offset into how much of the parent the sheet covers, as a percentage.
        // Example: parent 2000 px, peek 200 px, offset 0.25 gives 0.25 * 1800 = 450 and (200 +
        // 450) / 2000 * 100 = 32.5. That rounds to 33, i.e. 0.33, which is not above a
        // half-expanded ratio of 0.5, so padding is applied.
        val slideOffset = bottomSheetBehavior.calculateSlideOffset()
        val peekHeight = bottomSheetBehavior.peekHeight
        val collapseTopOffset = slideOffset * (parent.height - peekHeight)
        val expandTopOffset = (peekHeight + collapseTopOffset) / parent.height * 100
        if (!(expandTopOffset.roundToInt() / 100f > bottomSheetBehavior.halfExpandedRatio)) {
            // Padding from the sheet's top edge down to its bottom, added to the 5dp base.
            val pointPadding = bottomSheet.height - bottomSheet.top
            mapFragment.setMapPadding(padding, padding, padding, padding + pointPadding)
        }
    }

    override fun getItinerary(): Itinerary? {
        return itinerary
    }

    override fun getItineraryIndex(): Int {
        return NO_VALUE
    }

    override fun getNavigator(): NavigationEventListener {
        return navigationHelper
    }

    override fun onCarLegClick(leg: CarLeg) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "navigate_clicked")
            build()
        })
        // Hands the car leg's destination location to an external navigation app.
        NavigationApps.startNavigation(this, leg.destination.location)
    }

    override fun onWaitTransitLineClick(itinerary: Itinerary, legIndex: Int, leg: WaitToTransitLineLeg) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "more_details_schedules_clicked")
            // A single-line wait leg always reports one alternative; both wait callbacks open the
            // same schedule screen for this leg index.
            with(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, 1)
            build()
        })
        startActivity(ItineraryScheduleActivity.createStartIntent(this, itinerary, legIndex))
    }

    override fun onWaitMultiTransitLinesClick(itinerary: Itinerary, legIndex: Int, leg: WaitToMultiTransitLinesLeg) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "more_details_schedules_clicked")
            with(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, leg.alternatives.size)
            build()
        })
        startActivity(ItineraryScheduleActivity.createStartIntent(this, itinerary, legIndex))
    }

    override fun onWaitMultiTransitLegTrainAssistClick(view: View) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "train_leg_assistance_button_clicked")
            build()
        })
        // The assistance URL is read from the view's tag and may be null.
        val url = view.getTag(R.id.view_tag_param1) as String?
        startActivity(WebViewActivity.createIntent(
            this,
            getString(R.string.itinerary_train_assistance_chatbot_title),
            url
        ))
    }

    override fun onMultiTransitLineClick(metroContext: MetroContext, itinerary: Itinerary, leg: MultiTransitLinesLeg) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "change_line_clicked")
            with(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, leg.alternatives.size)
            build()
        })
        // Opens a dialog listing the leg's alternatives under a fixed tag.
        ChooseTransitLegDialogFragment.newInstance(leg)
            .show(supportFragmentManager, "choose_primary_transit_leg_dialog_tag")
    }

    override fun onLineChanged(leg: MultiTransitLinesLeg, legIndex: Int) {
        val itinerary = this.itinerary ?: return
        // The result says whether the itinerary switched to another line for this leg. The views
        // are only rebound when it did, but the event below is logged in both cases.
        val hasSwitched = ItineraryFormatter.findNextItinerary(itinerary, leg, legIndex)

        if (hasSwitched) {
            legsView?.let { legsView ->
                legsView.findMultiLegView(leg)?.let { multiLegView ->
                    val legItinerary = multiLegView.itinerary
                    val multiLegIndex = multiLegView.legIndex
                    if (legItinerary != null && multiLegIndex != null) {
                        // Rebinds the multi-line leg view with its own itinerary and index.
                        multiLegView.bindLeg(legItinerary, leg, multiLegIndex)
                        if (multiLegIndex > 0) {
                            // The wait leg shown before the multi-line leg sits one index earlier.
                            // For a multi-line leg at index 3, the wait view at index 2 is
                            // rebound, so its details follow the new line. Index 0 has no earlier
                            // wait leg.
                            val index = multiLegIndex - 1
                            val waitLegView = legsView.findWaitLegView(index)
                            if (waitLegView != null) {
                                val waitItinerary = multiLegView.itinerary
                                if (waitItinerary != null) {
                                    val waitLeg = waitLegView.leg as WaitToMultiTransitLinesLeg?
                                    if (waitLeg != null) {
                                        waitLegView.bindLeg(waitItinerary, waitLeg, index)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.WAS_LINE_CHANGED).run {
            addBoolean(AnalyticsAttributeKey.LINE_CHANGED, hasSwitched)
            build()
        })
    }

    override fun onFenteTixClick(item: FenteTixIntegrationItem, flow: FenteTixIntegrationFlow) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "micro_mobility_integration_button_clicked")
            addString(AnalyticsAttributeKey.SELECTED_TYPE, FenteTixAnalytics.getFlowAnalyticsName(flow))
            addString(AnalyticsAttributeKey.PROVIDER, item.serviceId)
            addString(AnalyticsAttributeKey.ITEM_ID, item.itemId)
            build()
        })
        when (flow) {
            // A deep-link flow opens the item's link if it has one. Reserve and unlock both start
            // the purchase screen with the service id, item id and flow.
            FenteTixIntegrationFlow.DEEP_LINK -> item.deepLink?.open(this)
            FenteTixIntegrationFlow.RESERVE, FenteTixIntegrationFlow.UNLOCK -> startActivity(
                FenteTixPurchaseActivity.createStartingIntent(
                    this,
                    FenteTixPurchaseItemIntent(item.serviceId, item.itemId, flow)
                )
            )
        }
    }

    override fun onWaitTaxiClick(source: TaxiProvider?, itinerary: Itinerary, legIndex: Int, leg: WaitToTaxiLeg) {
        // The leg after the wait leg is read by index; the ride is only handled when that leg is a
        // taxi leg.
        val nextLeg = itinerary.legs[legIndex + 1]
        val taxiProvider = source!!
        if (nextLeg !is TaxiLeg) return

        // The itinerary is saved for the taxi ride.
        viewModel.saveItinerary(this, itinerary)

        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED).run {
            addString(AnalyticsAttributeKey.PROVIDER, taxiProvider.serverId.toString())
            build()
        })
    }

    override fun onServerIdClick(serverId: ServerId) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "view_ride_clicked")
            // The ride id is logged before the ride screen opens for the same server id.
            addId(AnalyticsAttributeKey.ID, serverId)
            build()
        })
        startActivity(FenteTixRideActivity.createStartIntent(this@ItineraryActivity2, serverId))
    }

    override fun onDeepLinkClick(deepLink: AppDeepLink?) {
        // A null deep link is ignored without logging.
        deepLink ?: return
        val appId = deepLink.applicationId
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(
                AnalyticsAttributeKey.TYPE,
                if (MiscUtils.isPackageInstalled(this@ItineraryActivity2, appId)) "open_app" else "download_app"
            )
            addString(AnalyticsAttributeKey.PROVIDER, appId)
            build()
        })
        deepLink.open(this)
    }

    override fun onLegActionClick(event: AnalyticsEvent) {
        // Events built by the leg views are recorded unchanged; onAlertDialogDismissed reuses this
        // path.
        analyticsRecorder.addEvent(event)
    }

    override fun onLegTimeChanged(legIndex: Int, legType: Int) {
        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.DROP_DOWN).run {
            addString(AnalyticsAttributeKey.ITINERARY_STEP_TYPE, AnalyticsUtils.getLegTypeName(legType))
            // Sent as a one-based string: leg index 2 is reported as "3".
            addString(AnalyticsAttributeKey.ITINERARY_STEP_INDEX, (legIndex + 1).toString())
            build()
        })
    }

    override fun onLegViewClick(legIndex: Int, itinerary: Itinerary, leg: Leg, legView: BaseItineraryLegView<*>) {
        val isStartLeg = legView is ItineraryStartLegView
        // The start leg is reported as step 0 and opens the step screen at -1. Other legs are
        // reported one-based, for example leg 2 as 3, and open at their own index.
        val index = if (isStartLeg) 0 else legIndex + 1
        val mLegIndex = if (isStartLeg) -1 else legIndex
        val legType = if (isStartLeg) "start_step" else AnalyticsUtils.getLegTypeName(leg.type)

        analyticsRecorder.addEvent(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            addString(AnalyticsAttributeKey.TYPE, "itinerary_step_button_type")
            addString(AnalyticsAttributeKey.ITINERARY_STEP_TYPE, legType)
            with(AnalyticsAttributeKey.ITINERARY_STEP_INDEX, index)
            build()
        })
        val isOriginalItinerary =
            IntentCompat.getParcelableExtra(intent, "itinerary", Itinerary::class.java) == this.itinerary
        // Uses the itinerary passed by the leg view, not the field.
        startActivity(StepByStepActivity.createStartIntent(baseContext, itinerary, mLegIndex, isOriginalItinerary, null))
    }

    override fun onAlertDialogDismissed(dialogTag: String?, dialogArgs: Bundle) {
        // Only the favorite route limit dialog is logged; every dialog is also passed to the
        // superclass.
        when (dialogTag) {
            "favorite_route_limit_dialog_tag" -> {
                onLegActionClick(AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
                    addString(AnalyticsAttributeKey.TYPE, "favorite_route_limit_dialog_dismiss")
                    build()
                })
            }
        }
        return super.onAlertDialogDismissed(dialogTag, dialogArgs)
    }

    /**
     * Simple default intent factory class for itinerary activity.
     */
    object ItineraryIntentFactory {
        /**
         * Enables earlier/later navigation, disables no legs and hides the date.
         */
        @JvmStatic
        fun createSimpleIntent(activity: Context, itinerary: Itinerary) = createIntent(activity, itinerary, true, null, false)

        @JvmStatic
        fun createIntent(
            activity: Context,
            itinerary: Itinerary,
            similarEnabled: Boolean,
            disabledLegs: HashSet<Int>?,
            showDate: Boolean
        ) = Intent(activity, ItineraryActivity2::class.java).apply {
            putExtra("itinerary", itinerary)
            putExtra("similarEnabled", similarEnabled)
            // A null set writes a null array, which readIntentExtras turns into an empty set. Set
            // iteration order decides the array order.
            putExtra("disabledLegs", disabledLegs?.toIntArray())
            putExtra("showDate", showDate)
        }
    }

    /**
     * Analytics event provider that adds [AnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE], [AnalyticsAttributeKey.ROUTE_TYPE] and
     * [AnalyticsAttributeKey.NUM_OF_WAIT_ON_VEHICLE_LEGS] attributes according to the itinerary.
     */
    class ItineraryAnalyticsEventProvider(activity: Activity, function: () -> AnalyticsFlowKey?) : ActivityAnalyticsModel(activity, function) {
        override fun createOpenEvent(context: Context): CoreAnalyticsEventBuilder {
            // Itinerary attributes are added only when the activity is still referenced and has an
            // intent; otherwise the base builder is returned unchanged.
            val eventBuilder = super.createOpenEvent(context)
            activityRef.get()?.intent?.let {
                val itinerary = IntentCompat.getParcelableExtra(it, "itinerary", Itinerary::class.java)
                // With no itinerary extra, accessibility is false, the route type is null and the
                // wait-leg count is 0.
                val isWheelchairAccessible = itinerary?.metadata?.isAccessible ?: false
                val routeType = itinerary?.let { itinerary ->
                    ItineraryAnalytics.getRouteType(itinerary)
                }
                val legsWithWait = itinerary?.let { itinerary ->
                    ItineraryFormatter.countWaitOnVehicleLegs(itinerary)
                } ?: 0
                return eventBuilder.run {
                    addBoolean(CoreAnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE, isWheelchairAccessible)
                    addString(CoreAnalyticsAttributeKey.ROUTE_TYPE, routeType)
                    with(CoreAnalyticsAttributeKey.NUM_OF_WAIT_ON_VEHICLE_LEGS, legsWithWait)
                }
            }
            return eventBuilder
        }
    }

    /**
     * Data class with configuration values and UI restrictions for key parts in the itinerary UI.
     */
    @Parcelize
    data class UiConfig(
        val similarEnabled: Boolean,
        val disabledLegs: Set<Int>,
        val showDate: Boolean
    ) : Parcelable
}
