/*
 * Shows a map under a draggable bottom sheet of dashboard sections, with a strip of compact cards
 * that rides just above the sheet's top edge. onViewCreated finds the views, builds the
 * HomeMapController, opens the sheet half-expanded and collects the view model's uiState to update
 * stops, map layers, the search proxy and the section fragments. BottomSheetCallback reacts to
 * sheet moves: it scrolls the content back to the top, passes the new state to the map controller,
 * shows or slides away the cards, fades a dark overlay and records analytics. onStart and onStop
 * register and unregister the map listeners; they depend on bottomSheetBehavior, which
 * onViewCreated sets before onStart runs. The location dialog callbacks drop the controller's
 * pending map item, then open the favorite editor or the trip planner.
 */
package com.cytadex.app.home.homepage2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActions
import com.cytadex.CytadexIntent
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.app.ads.promo.CytadexPlusBannerContentCardType
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity
import com.cytadex.app.home.dashboard.suggestions.CompactSmartCardsFragment
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.commons.utils.TextViewUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.map.MapFragment
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import analytics.AnalyticsRecorderOwner
import analytics.BaseAnalyticsFlow
import config.ConfigKeys
import app.core.BaseLayoutFragment
import log.Logger2
import app.map.overlay.MapFragmentHost
import nearby.LocationDialogFragment
import subscription.SubscriptionManager.factory as SubscriptionManagerFactory
import theming.resolveTypedValue
import app.analytics2.LifecycleAnalyticsSession

class Homepage2Fragment :
    BaseLayoutFragment(R.layout.homepage_2_fragment),
    AnalyticsRecorderOwner,
    LocationDialogFragment.Listener,
    MapFragmentHost {

    /**
     * The lambda supplies the screen name "homepage"; the two lifecycle states are handed to the
     * flow as given. The same recorder is shared with the map controller, the map item click
     * handler and the sheet-state events.
     */
    override val analyticsRecorder: LifecycleAnalyticsSession =
        createAnalyticsRecorder(
            BaseAnalyticsFlow({ "homepage" }, Lifecycle.State.CREATED, Lifecycle.State.STARTED),
        )

    private val viewModelDelegate by viewModels<Homepage2ViewModel>()

    /**
     * These lateinit views are assigned in onViewCreated. Reading any of them earlier throws
     * UninitializedPropertyAccessException. They are internal, so other code in the module can
     * reach them through the fragment.
     */
    internal lateinit var payFabContainer: FragmentContainerView
    internal lateinit var bottomSheetContainer: CoordinatorLayout
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    internal lateinit var bottomSheetAppBar: AppBarLayout
    private lateinit var mapFragment: MapFragment

    internal lateinit var compactCardsContainer: FragmentContainerView
    /**
     * showCompactCards does nothing while this is false, and nothing in this class sets it to
     * true.
     */
    internal var compactCardsAllowed: Boolean = false
    /**
     * Only showCompactCards sets this to true. It gates animateCompactCards and the container
     * visibility applied at the end of every onStateChanged call.
     */
    private var compactCardsVisible: Boolean = false

    /**
     * This is created once, on the first onStart, and kept afterwards. Each later start
     * re-registers the same instance that onStop unregistered.
     */
    private var bottomSheetMapListener: BottomSheetMapListener? = null
    /**
     * This is built in onViewCreated and nullable, so every caller uses a safe call and becomes a
     * no-op if it is missing.
     */
    internal var homepageMapController: HomeMapController? = null

    override fun getMapFragment(): MapFragment = mapFragment

    override fun onLocationDialogDismissed() {
        homepageMapController?.removePendingItem()
    }

    /**
     * The pending map item is cleared before leaving, so the marker does not linger when the user
     * returns.
     */
    override fun onEditFavoriteLocation(descriptor: LocationDescriptor) {
        homepageMapController?.removePendingItem()
        startActivity(FavoriteLocationEditorActivity.createStartIntent(requireContext(), descriptor))
    }

    /**
     * The trip plan gets only an origin. The destination is left for the user to choose in the
     * trip planner.
     */
    override fun onOriginSelected(descriptor: LocationDescriptor) {
        homepageMapController?.removePendingItem()

        val nextTripPlannerLaunchParams = TripPlanParams.Builder().setOrigin(descriptor).build()

        startActivity(
            TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity::class.java, nextTripPlannerLaunchParams, true),
        )
    }

    override fun onDestinationSelected(descriptor: LocationDescriptor) {
        homepageMapController?.removePendingItem()

        val nextTripPlannerLaunchParams = TripPlanParams.Builder().setDestination(descriptor).build()

        startActivity(
            TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity::class.java, nextTripPlannerLaunchParams, true),
        )
    }

    override fun onStart() {
        super.onStart()

        // The elvis keeps any existing listener, so after this line it is never null and the let
        // below always runs. Registration still needs a non-null controller.
        bottomSheetMapListener = bottomSheetMapListener ?: BottomSheetMapListener(bottomSheetBehavior)

        bottomSheetMapListener?.let {
            homepageMapController?.register(mapClickListener, mapItemsClickListener, it)
        }
    }

    override fun onStop() {
        super.onStop()

        // The same three instances are passed back, so the controller can drop exactly the ones it
        // registered in onStart.
        homepageMapController?.unregister(bottomSheetMapListener, mapClickListener, mapItemsClickListener)
    }

    /**
     * Property initializers run at construction, so this object exists before onStart registers
     * it, even though it is declared below onStart.
     */
    private val mapItemsClickListener =
        object : MapItemClickHandler(analyticsRecorder) {
            override fun showDialog(
                dialog: ActivityBoundFragment<*>,
                tag: String,
            ) {
                view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The sheet is collapsed before the dialog is added to childFragmentManager under
                // the given tag.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                dialog.show(childFragmentManager, tag)
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cast throws if R.id.map_fragment is missing or holds another fragment type.
        mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment

        homepageMapController =
            HomeMapController(
                context = view.context,
                analyticsRecorder = analyticsRecorder,
                mapFragment = mapFragment,
            )
        // This 8dp gap separates the cards from the sheet's top edge. On a 3x density screen it is
        // 24px.
        val cardsOffsetPx = UiUtils.dpToPx(view.context, 8f).toFloat()

        payFabContainer = view.findViewById(R.id.pay_fab_fragment)
        bottomSheetContainer = view.findViewById(R.id.bottom_sheet_container)

        bottomSheetAppBar = view.findViewById(R.id.bottom_sheet_app_bar)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
        val darkOverlay: View = view.findViewById(R.id.dark_overlay)
        bottomSheetBehavior.addBottomSheetCallback(
            BottomSheetCallback(bottomSheetBehavior, scrollView, darkOverlay, cardsOffsetPx),
        )
        // With isFitToContents false, the sheet can rest at the half-expanded state.
        // halfExpandedRatio 0.60 places that state at 60% of the parent's height.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.halfExpandedRatio = 0.60f
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        // The app bar shows its lifted look as soon as the content scrolls away from the very top,
        // and drops it again at scrollY 0.
        scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                bottomSheetAppBar.isLifted = scrollY > 0
            },
        )

        val bottomShapeAppearanceModel =
            ShapeAppearanceModel
                .builder(
                    view.context,
                    R.style.ShapeAppearance_Cytadex_LargeComponent,
                    R.style.ShapeAppearanceOverlay_Cytadex_BottomSheet,
                ).build()

        // The sheet header gets the rounded bottom-sheet shape, tinted with the theme's
        // colorBackground so it matches the page.
        val shape = MaterialShapeDrawable(bottomShapeAppearanceModel)
        val backgroundTypedValue = view.context.resolveTypedValue(android.R.attr.colorBackground)
        val backgroundColor = backgroundTypedValue.data
        shape.setTint(backgroundColor)
        bottomSheetAppBar.background = shape

        // search bar
        val searchProxy = view.findViewById<View>(R.id.search_proxy)
        // The search pill uses a circular shape, filled with colorNeutral1 and outlined with a 2px
        // colorNeutral2 stroke.
        val inputShape =
            MaterialShapeDrawable(
                ShapeAppearanceModel
                    .builder(
                        view.context,
                        R.style.ShapeAppearance_Cytadex_CircleComponent,
                        0,
                    ).build(),
            )
        val inputBackgroundTypedValue = view.context.resolveTypedValue(R.attr.colorNeutral1)
        val inputBackgroundColor = inputBackgroundTypedValue.data
        inputShape.setTint(inputBackgroundColor)
        val strokeColorTypedValue = view.context.resolveTypedValue(R.attr.colorNeutral2)
        val strokeColor = strokeColorTypedValue.data
        inputShape.setStrokeTint(strokeColor)
        inputShape.strokeWidth = 2f

        val colorControlHighlightTypedValue =
            view.context.resolveTypedValue(com.appsflyer.R.attr.colorControlHighlight)
        // The same shape serves as both the ripple's content and its mask, so the touch ripple
        // stays clipped to the pill outline.
        searchProxy.background =
            RippleDrawable(ColorStateList.valueOf(colorControlHighlightTypedValue.data), inputShape, inputShape)

        val searchBarTextView: TextView = view.findViewById(com.appsflyer.R.id.search_bar_text_view)
        val searchBarPlaceholderAnimation =
            AnimatedVectorDrawableCompat.create(view.context, R.drawable.anim_hp_search_bar)
        TextViewUtils.setDrawableStart(searchBarTextView, searchBarPlaceholderAnimation)
        // The !! throws if the animated drawable cannot be inflated. The animation is started
        // once, here.
        searchBarPlaceholderAnimation!!.start()

        searchProxy.setOnClickListener {
            onSearchClicked(view)
        }

        val searchIcon = view.findViewById<View>(R.id.search_icon)
        // The search icon is always hidden here, whatever the configuration says.
        searchIcon.visibility = View.GONE

        val bannerView = view.findViewById<CytadexBannerAdView>(R.id.ad_banner)
        bannerView.setAdSource(AdSource.DASHBOARD_BANNER)

        val promoContainer: FragmentContainerView = view.findViewById(R.id.homepage2_subscription_promo)

        val promoFragmentManager = childFragmentManager
        // When the factory returns null, no transaction runs and the promo container stays as
        // inflated.
        val promoFragment =
            SubscriptionManagerFactory.createPromoFragment(
                view.context,
                promoFragmentManager.fragmentFactory,
                CytadexPlusBannerContentCardType.DASHBOARD_HOME_BANNER,
                false,
                null,
            )
        if (promoFragment != null) {
            // The commit is posted to the view's message queue, so it runs only after
            // onViewCreated has returned and the view is attached.
            view.post {
                promoFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(R.id.homepage2_subscription_promo, promoFragment)
                }
            }
        }

        compactCardsContainer = view.findViewById(R.id.cards)
        // The cards start level with the sheet's top. Slides and the posted runnable move them
        // from there.
        compactCardsContainer.y = bottomSheetContainer.y
        val compactCardsFragment =
            childFragmentManager.findFragmentById(R.id.cards) as? CompactSmartCardsFragment
        compactCardsFragment?.setListener(SheetLayoutParams(this, view, cardsOffsetPx))
        view.viewTreeObserver.addOnGlobalLayoutListener(
            BottomSheetLayoutListener(this, view),
        )

        // The collector runs while the view lifecycle is started. Each emission refreshes the
        // favorite stops, map layers, metro focus, search proxy visibility and section fragments.
        collectWhenStarted(viewModelDelegate.uiState, viewLifecycleOwner) { uiState ->
            homepageMapController?.showStops(uiState.favoriteStops)

            val dashboardConfiguration = uiState.configuration
            if (dashboardConfiguration != null) {
                // The second argument tells the controller whether the sheet is collapsed at the
                // moment of this emission.
                homepageMapController?.enableMapLayers(
                    dashboardConfiguration,
                    bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED,
                )
            }

            val metroContext = uiState.metroContext
            if (metroContext != null) {
                homepageMapController?.focusOnMetro(metroContext)
            }

            uiState.configuration?.let { dashboardConfig ->
                val searchSuggestsProxy = view.findViewById<View>(R.id.search_proxy)
                val showSearchProxy = dashboardConfig.getBoolean(ConfigKeys.SHOW_SEARCH_PROXY)
                searchSuggestsProxy.visibility = if (showSearchProxy) View.VISIBLE else View.GONE
            }

            if (uiState.sections.isEmpty()) {
                // Only the container's views are removed here. No fragment transaction is run.
                view.findViewById<LinearLayout>(R.id.dashboard_sections).removeAllViews()
            } else {
                Logger2.debug("Homepage2Fragment", "Sections: ${uiState.sections}")

                if (uiState.sections.isNotEmpty()) {
                    // Nothing to do when the container already holds exactly these sections, in order
                    val currentSectionTags = childFragmentManager.fragments
                        .filter { it.id == R.id.dashboard_sections }
                        .map { it.tag }
                    // For example, fragments tagged [A, B] with sections [A, B] return here, while
                    // [B, A] rebuilds. If a section's instantiate returned null on the last run,
                    // its tag is missing, so the lists never match and every emission rebuilds.
                    if (currentSectionTags == uiState.sections.map { it.name }) {
                        return@collectWhenStarted
                    }

                    val context = view.context

                    val fragmentFactory = childFragmentManager.fragmentFactory
                    // In one transaction, each known section fragment is removed by tag, and then
                    // the new ones are added in uiState order. Each is tagged with its section
                    // name, which the tag comparison above relies on.
                    childFragmentManager.commit {
                        for (dashboardSection in HomepageSections.sections) {
                            val fragment: Fragment = childFragmentManager.findFragmentByTag(dashboardSection.name) ?: continue
                            remove(fragment)
                        }

                        for (homepageSection in uiState.sections) {
                            val fragment: Fragment = homepageSection.instantiate(context, fragmentFactory) ?: continue
                            add(R.id.dashboard_sections, fragment, homepageSection.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * This computes map padding from the sheet's position. The top value is the behavior's
     * expandedOffset. The bottom value is how far the higher of the sheet and the visible cards
     * reaches up from the parent's bottom. For example, with a parent 2000px tall, the sheet at y
     * 800 and visible cards at y 700, the overlap is 1300; with the cards hidden it is 1200.
     */
    internal fun updateCompactCardsPosition(
        sheetView: View,
        behavior: BottomSheetBehavior<*>
    ) {
        val sheetTop = behavior.expandedOffset
        val cardsTop = if (compactCardsContainer.visibility == View.VISIBLE) {
            minOf(sheetView.y, compactCardsContainer.y)
        } else {
            sheetView.y
        }
        val bottomOverlap = (sheetView.parent as View).height - cardsTop

        homepageMapController?.updateContentPadding(sheetTop, bottomOverlap.toInt())
    }

    /**
     * This inner class reaches the fragment's cards, flags and map controller. It holds the scroll
     * view, the overlay and the card gap it was given in onViewCreated.
     */
    private inner class BottomSheetCallback(
        private val sheetBehavior: BottomSheetBehavior<*>,
        private val scrollView: NestedScrollView,
        private val darkOverlay: View,
        private val cardsOffset: Float
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            // Only the collapsed, expanded and half-expanded states have branches. Dragging and
            // settling fall through the when, but they still reach the visibility line after it.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // These deltas scroll the content back to (0, 0) over 250ms, so the sheet
                    // reopens at its top.
                    scrollView.smoothScrollBy(
                        0 - scrollView.scrollX,
                        0 - scrollView.scrollY,
                        250,
                    )
                    homepageMapController?.onSheetStateChanged(
                        BottomSheetBehavior.STATE_COLLAPSED
                    )
                    // This slides the cards down to the sheet's top before hiding them.
                    animateCompactCards(this@Homepage2Fragment)
                    trackBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    homepageMapController?.onSheetStateChanged(
                        BottomSheetBehavior.STATE_EXPANDED
                    )
                    trackBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    scrollView.smoothScrollBy(
                        0 - scrollView.scrollX,
                        0 - scrollView.scrollY,
                        400,
                    )
                    homepageMapController?.onSheetStateChanged(
                        BottomSheetBehavior.STATE_HALF_EXPANDED
                    )
                    // The cards appear only when the sheet settles half-expanded. showCompactCards
                    // itself checks the state again.
                    showCompactCards(this@Homepage2Fragment, cardsOffset)
                    trackBottomSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
            // Cards stay hidden while the sheet is fully expanded
            compactCardsContainer.visibility = if (compactCardsVisible && newState != BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.GONE
        }

        /**
         * The map padding is updated on every slide frame, so map content follows the sheet as it
         * moves.
         */
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            val currentView = bottomSheet
            updateCompactCardsPosition(currentView, sheetBehavior)

            // Hide the overlay up to just above the half-expanded position
            if (slideOffset <= sheetBehavior.halfExpandedRatio + 0.1f) {
                darkOverlay.visibility = View.GONE
            } else {
                darkOverlay.visibility = View.VISIBLE
                val maxOverlayAlpha = 0.3f

                // The alpha grows linearly toward 0.3 at slideOffset 1. For example, at 0.8 it is
                // (0.2 / 0.4) × 0.3 = 0.15. Just past 0.70 it starts near 0.075, not 0.
                val range = 1f - sheetBehavior.halfExpandedRatio
                val alpha = (slideOffset - sheetBehavior.halfExpandedRatio) / range * maxOverlayAlpha
                darkOverlay.alpha = alpha
            }

            // For example, with the sheet at y 900, cards 120px tall and a 24px gap, the cards
            // move to y 756.
            if (compactCardsContainer.visibility == View.VISIBLE && slideOffset < sheetBehavior.halfExpandedRatio + 0.1f) {
                // Update cards position: current position minus card height minus offset
                compactCardsContainer.y = currentView.y - compactCardsContainer.height - cardsOffset
            }
        }

        /**
         * This is called only with the three settled states, so the empty-string branch is not
         * reached here.
         */
        private fun trackBottomSheetState(@BottomSheetBehavior.State state: Int) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BOTTOM_SHEET_STATE_CHANGED)
            builder.addParam(AnalyticsAttributeKey.TYPE, "homepage_bottom_sheet_state_changed")
            val stateName =
                when (state) {
                    BottomSheetBehavior.STATE_DRAGGING -> "bottom_sheet_state_dragging"
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> "bottom_sheet_state_half_expanded"
                    BottomSheetBehavior.STATE_EXPANDED -> "bottom_sheet_state_expanded"
                    BottomSheetBehavior.STATE_COLLAPSED -> "bottom_sheet_state_collapsed"
                    else -> ""
                }
            builder.addParam(AnalyticsAttributeKey.STATE, stateName)
            // The event goes through the fragment's lifecycle-bound recorder created at
            // construction.
            analyticsRecorder.record(builder.build())
        }
    }

    private fun onSearchClicked(view: View) {
        // The search screen is opened by its action, wrapped in CytadexIntent, rather than by a
        // named activity class.
        val nativeSearchIntent = CytadexIntent(Intent(CytadexActions.NATIVE_SEARCH))
        startActivity(nativeSearchIntent)
    }

    /**
     * This nested class is not inner, so it holds only the sheet behavior and no reference to the
     * fragment.
     */
    private class BottomSheetMapListener(
        private val behavior: BottomSheetBehavior<*>,
    ) : MapFragment.MapFragmentListener() {
        override fun onMapMoved(reason: Int) {
            // The sheet collapses only when hasFlag reports flag 1 in the move reason. Other map
            // moves leave the sheet as it is.
            if (MapFragment.MapFragmentListener.hasFlag(reason, 1)) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * This passes this during construction, before any view exists. onStart registers the listener
     * and onStop unregisters it.
     */
    private val mapClickListener = LocationSheetListener(this)

    /**
     * The fragment is passed in explicitly, though the method already belongs to it. It returns
     * early unless the sheet is half-expanded, cards are allowed and they are not already showing.
     */
    internal fun showCompactCards(
        fragment: Homepage2Fragment,
        offset: Float,
    ) {
        if (fragment.bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED ||
            !fragment.compactCardsAllowed ||
            fragment.compactCardsVisible
        ) {
            return
        }

        fragment.compactCardsContainer.visibility = View.VISIBLE
        fragment.compactCardsVisible = true
        // Posting defers the runnable until the container has been laid out after becoming
        // VISIBLE.
        fragment.compactCardsContainer.post(
            BottomSheetSlideRunnable(fragment, offset),
        )
    }

    /**
     * This runs only if the cards were shown. compactCardsVisible stays true afterwards, so
     * showCompactCards will return early on later calls.
     */
    internal fun animateCompactCards(fragment: Homepage2Fragment) {
        if (!fragment.compactCardsVisible) {
            return
        }

        val compactCardsY = fragment.compactCardsContainer.y
        val bottomY = fragment.bottomSheetContainer.y

        // The cards' y moves from their current position to the sheet's top over 300ms, with
        // deceleration. Right after this, onStateChanged's final line sets the container VISIBLE,
        // because the flag is still true, and onAnimationEnd then hides it.
        ValueAnimator
            .ofFloat(compactCardsY, bottomY)
            .apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    fragment.compactCardsContainer.y = it.animatedValue as Float
                }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Android also calls onAnimationEnd after a cancel, so the container ends
                        // up GONE either way.
                        override fun onAnimationEnd(animation: Animator) {
                            fragment.compactCardsContainer.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
            }.start()
    }
}
