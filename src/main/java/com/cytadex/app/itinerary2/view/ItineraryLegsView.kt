/*
 * Stacks an itinerary's leg views vertically: a start view, one view per leg made by a
 * LegViewFactory visitor, and an end view. rebuildLegViews is the single place that builds them;
 * bindItinerary, bindAppData and the disabledLegs setter all call it, and it does nothing until
 * the five lateinit dependencies and an itinerary are set. The last built itinerary is kept in the
 * view_tag_param1 tag, so a repeated bind with an equal itinerary keeps the existing children and
 * only refreshes real-time info. The find functions look up built views of two leg types among the
 * children.
 */
package com.cytadex.app.itinerary2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.analytics3.AnalyticsEvent
import app.core.MetroContext
import com.cytadex.commons.appdata.AppDataParts
import app.itinerary.legs.LegViewFactory
import com.cytadex.app.itinerary2.view.leg.ItineraryEndLegView
import com.cytadex.app.itinerary2.view.leg.ItineraryStartLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryMultiTransitLineLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryWaitToMultiTransitLineLegView
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import app.model.AppDeepLink2 as AppDeepLink
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import stopimagesui.StopImagesManagerFragment
import itinerary.leg.ui.BaseItineraryLegView
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache
import config.AppConfiguration
import kotlin.collections.emptySet

class ItineraryLegsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each lateinit below is checked with isInitialized in rebuildLegViews, so until all are set
     * the view stays empty instead of throwing.
     */
    lateinit var lifecycleOwner: StopImagesManagerFragment
    lateinit var transitLineResolver: MetroContext
    lateinit var taxiProvidersManager: TaxiProvidersManager
    lateinit var fareFormatter: AppConfiguration
    lateinit var userAccountManager: UserAccountManager

    var itinerary: Itinerary? = null
    var realTimeInfo: ItineraryCache? = null
    var listener: OnLegActionListener? = null

    /**
     * Changing the set always forces a full rebuild, since the factory receives it when leg views
     * are created.
     */
    var disabledLegs: Set<Int> = emptySet()
        set(value) {
            field = value
            rebuildLegViews(true)
        }

    init {
        setOrientation(VERTICAL)
    }

    fun rebuildLegViews(force: Boolean = false) {
        val itinerary = itinerary
        val lifecycleOwner = if (::lifecycleOwner.isInitialized) lifecycleOwner else return
        val transitLineResolver = if (::transitLineResolver.isInitialized) transitLineResolver else return
        val taxiProvidersManager = if (::taxiProvidersManager.isInitialized) taxiProvidersManager else return
        val fareFormatter = if (::fareFormatter.isInitialized) fareFormatter else return
        val favoritesManager = if (::userAccountManager.isInitialized) userAccountManager.getFavoritesManager() else return
        if (itinerary == null) return
        // Rebuilds when the itinerary is not equal to the one stored in the tag (also the case
        // when no tag is set yet) or when forced; otherwise the children are kept.
        if (itinerary != (getTag(R.id.view_tag_param1) as? Itinerary) || force) {
            setTag(R.id.view_tag_param1, itinerary)
            removeAllViews()

            val context = getContext()

            val legViewFactory = LegViewFactory(context, lifecycleOwner, transitLineResolver, taxiProvidersManager, fareFormatter, favoritesManager, itinerary, disabledLegs)

            val startLegView = ItineraryStartLegView(context)
            // The start and end views take index -1, outside the range of the leg indices handed
            // to the factory.
            startLegView.bindLeg(itinerary, itinerary.firstLeg, -1)

            addView(startLegView)

            // Create the view for each leg.
            legViewFactory.views.clear()
            for ((index, leg) in itinerary.legs.withIndex()) {
                // legIndex is set before each accept so the visit for a leg sees that leg's
                // position in itinerary.legs.
                legViewFactory.legIndex = index
                leg.accept(legViewFactory)
            }
            addChildViews(legViewFactory.views)

            val endLegView = ItineraryEndLegView(context).apply {
                initialize(lifecycleOwner, transitLineResolver, taxiProvidersManager, fareFormatter, favoritesManager, false)
                bindLeg(itinerary, itinerary.lastLeg, -1)
            }
            addView(endLegView)
        }
        // Runs whether or not the children were rebuilt, so a new ItineraryCache reaches every
        // child that is a BaseItineraryLegView.
        if (realTimeInfo != null) {
            children.filterIsInstance<BaseItineraryLegView<*>>().forEach {
                it.setRealTime(realTimeInfo!!)
            }
        }
    }

    /** Shows [itinerary] with its real-time info, as the itinerary screen hands each state. */
    fun bindItinerary(itinerary: Itinerary, realTimeInfo: ItineraryCache?) {
        this.itinerary = itinerary
        this.realTimeInfo = realTimeInfo
        rebuildLegViews()
    }

    /** Takes the app data parts that the leg views read (the screen's itineraryRequiredData). */
    fun bindAppData(stopImagesManager: StopImagesManagerFragment, appData: AppDataParts) {
        // A part missing from appData leaves the matching field as it was, so a first bind without
        // it keeps rebuildLegViews returning early.
        lifecycleOwner = stopImagesManager
        appData.getPart<MetroContext>("METRO_CONTEXT")?.let { transitLineResolver = it }
        appData.getPart<TaxiProvidersManager>("TAXI_PROVIDERS_MANAGER")?.let { taxiProvidersManager = it }
        appData.getPart<AppConfiguration>("CONFIGURATION")?.let { fareFormatter = it }
        appData.getPart<UserAccountManager>("USER_ACCOUNT")?.let { userAccountManager = it }
        rebuildLegViews()
    }

    /** The view that shows [leg], a leg with several lines. */
    fun findMultiLegView(leg: MultiTransitLinesLeg): ItineraryMultiTransitLineLegView? =
        children.filterIsInstance<ItineraryMultiTransitLineLegView>().firstOrNull { it.leg == leg }

    /** The view of the wait leg at [legIndex] before a leg with several lines. */
    fun findWaitLegView(legIndex: Int): ItineraryWaitToMultiTransitLineLegView? =
        children.filterIsInstance<ItineraryWaitToMultiTransitLineLegView>().firstOrNull { it.legIndex == legIndex }

    private fun addChildViews(legViews: List<BaseItineraryLegView<*>>) {
        // Counts the ad-capable views reset so far: with views A (no ad), B (ad) and C (ad), only
        // B gets onReset, and all three are added in order.
        var index = 0

        // Only the first leg view that can show an ad is reset.
        for (view in legViews) {
            when {
                index < 1 && view.canShowAd -> {
                    view.onReset()
                    index++
                }
            }
            addView(view)
        }
    }

    override fun setOrientation(orientation: Int) {
        // Anything but VERTICAL throws; the init block's call with VERTICAL passes through this
        // check.
        if (orientation != VERTICAL) {
            throw ApplicationBugException(ItineraryLegsView::class.java.name + " can be only vertical")
        }
        super.setOrientation(orientation)
    }

    /**
     * Callbacks for user actions on legs, held in listener.
     */
    interface OnLegActionListener {
        fun onWaitTransitLineClick(itinerary: Itinerary, legIndex: Int, legData: WaitToTransitLineLeg)
        fun onWaitTaxiClick(taxiProvider: TaxiProvider?, itinerary: Itinerary, legIndex: Int, legData: WaitToTaxiLeg)
        fun onLegViewClick(legIndex: Int, itinerary: Itinerary, leg: Leg, legView: BaseItineraryLegView<*>)
        fun onLegTimeChanged(clockIcon: Int, stringId: Int)
        fun onLegActionClick(analyticsEvent: AnalyticsEvent)
        fun onCarLegClick(leg: CarLeg)
        fun onDeepLinkClick(appDeepLink: AppDeepLink?)
        fun onWaitMultiTransitLinesClick(itinerary: Itinerary, legIndex: Int, legData: WaitToMultiTransitLinesLeg)
        fun onMultiTransitLineClick(metroContext: MetroContext, itinerary: Itinerary, legData: MultiTransitLinesLeg)
        fun onServerIdClick(agency: ServerId)
        fun onFenteTixClick(item: FenteTixIntegrationItem, flowType: FenteTixIntegrationFlow)
        fun onWaitMultiTransitLegTrainAssistClick(view: View)
    }
}
