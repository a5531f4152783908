package itinerary.leg.ui

import app.accessibility.AccessibilityUtils
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import config.AppConfiguration
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.itinerary2.ItineraryScheduleLoader
import stopimagesui.StopImagesManagerFragment
import app.util.ThemeAttrUtils

/**
 * The base view class of all itinerary leg representations.
 *
 * @param TLeg The leg type the view can represent.
 *
 * Implementations of this view should call [bindLeg] whenever leg data needs to be changed.
 *
 */
abstract class BaseItineraryLegView<TLeg : Leg>(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null when the view is attached to any parent other than ItineraryLegsView, and then
     * withParentView does nothing.
     */
    private val parentView: ItineraryLegsView?
        get() = parent as? ItineraryLegsView

    /**
     * Itinerary, leg and leg index are stored together so they are always set and cleared as one;
     * all three stay null until bindLeg is called.
     */
    private var legInfo: Triple<Itinerary, TLeg, Int>? = null

    internal val itinerary: Itinerary?
        get() = legInfo?.first

    lateinit var configuration: AppConfiguration

    internal val leg: TLeg?
        get() = legInfo?.second

    internal val legIndex: Int?
        get() = legInfo?.third

    lateinit var metroContext: MetroContext

    lateinit var taxiProvidersManager: TaxiProvidersManager

    lateinit var userFavoritesManager: FavoritesManager

    lateinit var stopImagesManager: StopImagesManagerFragment

    /** A flag to decide whether to include leg actions. */
    var displayLegActions: Boolean = false

    /**
     * False by default; subclasses override it to allow an ad inside the leg.
     */
    open val canShowAd: Boolean
        get() = false

    init {
        // Focusable with a selectable background so the whole leg acts as one touch target, while
        // the view itself is hidden from accessibility services.
        isFocusable = true
        background = ThemeAttrUtils.getDrawable(context, android.R.attr.selectableItemBackground)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // Set to true here, but initialize replaces it with the caller's value.
        displayLegActions = true
    }

    /**
     * Check if the leg is clickable, should be overridden if the leg is not clickable
     * @return true by default or false if TalkBack is enabled
     */
    open val isLegClickable: Boolean
        // When touch exploration (TalkBack) is on, the leg is not clickable.
        get() = AccessibilityUtils.isTouchExplorationDisabled(context)

    /**
     * Notify parent of optional user actions for this leg.
     */
    fun withParentView(block: (ItineraryLegsView.OnLegActionListener) -> Unit) {
        // Calls block only when the parent is an ItineraryLegsView and it has a listener;
        // otherwise the action is dropped.
        parentView?.apply { listener?.let { eventListener -> block(eventListener) } }
    }

    /**
     * Notify this view that realtime information about the itinerary this leg belongs to has changed.
     *
     * @param itineraryRealTimeInfo The new realtime information.
     */
    open fun onRealTimeInfoChanged(itinerary: Itinerary, leg: TLeg, legIndex: Int, itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache) {}

    fun bindLeg(itinerary: Itinerary, leg: TLeg, legIndex: Int) {
        // The stored leg is set before onBindLeg runs, so subclasses can read itinerary, leg and
        // legIndex there.
        legInfo = Triple(itinerary, leg, legIndex)
        setOnClickListener { withParentView { it.onLegViewClick(legIndex, itinerary, leg, this) } }
        // Clickability is checked again on every bind, so a change in the TalkBack state applies
        // to the next bind.
        isClickable = isLegClickable
        onBindLeg(itinerary, leg, legIndex)
    }

    open fun onReset() {
    }

    fun setRealTime(itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache) {
        // Ignored until a leg has been bound.
        legInfo?.let { (itinerary, leg, legIndex) ->
            onRealTimeInfoChanged(itinerary, leg, legIndex, itineraryRealTimeInfo)
        }
    }

    abstract fun onBindLeg(itinerary: Itinerary, leg: TLeg, legIndex: Int)

    /**
     * Must run before any use of the lateinit managers or configuration, or reading them throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(
        simf: StopImagesManagerFragment,
        metroContext: MetroContext,
        taxiProvidersManager: TaxiProvidersManager,
        configuration: AppConfiguration,
        userFavoritesManager: FavoritesManager,
        displayLegActions: Boolean,
    ) {
        this.stopImagesManager = simf
        this.metroContext = metroContext
        this.taxiProvidersManager = taxiProvidersManager
        this.configuration = configuration
        this.userFavoritesManager = userFavoritesManager
        this.displayLegActions = displayLegActions
    }
}
