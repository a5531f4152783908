/*
 * Builds one view per itinerary leg by acting as a visitor over the legs. Each visit overload
 * creates the view for its leg type and passes it to bindView. Movement legs whose intermediate
 * location type is EXPLICIT also get a second intermediate view, bound to the same leg. bindView
 * gives each view the shared dependencies and a visibility flag taken from disabledLegs, binds the
 * leg and appends the view to views. The views list is the real output; the visit results carry
 * nothing.
 */
package app.itinerary.legs

import android.content.Context
import config.AppConfiguration
import app.core.MetroContext
import app.favorites.FavoritesManager
import com.cytadex.app.itinerary2.view.leg.ItineraryIntermediateLegView
import com.cytadex.app.itinerary2.view.leg.bicycle.ItineraryBicycleLegView
import com.cytadex.app.itinerary2.view.leg.bicycle.ItineraryBicycleRentalLegView
import com.cytadex.app.itinerary2.view.leg.car.ItineraryCarLegView
import com.cytadex.app.itinerary2.view.leg.dockless.ItineraryDocklessBicycleLegView
import com.cytadex.app.itinerary2.view.leg.dockless.ItineraryDocklessCarLegView
import com.cytadex.app.itinerary2.view.leg.dockless.ItineraryDocklessMopedLegView
import com.cytadex.app.itinerary2.view.leg.dockless.ItineraryDocklessScooterLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryMultiTransitLineLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryTransitLineLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryWaitToMultiTransitLineLegView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryWaitToTransitLineLegView
import com.cytadex.app.itinerary2.view.leg.taxi.ItineraryTaxiLegView
import com.cytadex.app.itinerary2.view.leg.taxi.ItineraryWaitToTaxiLegView
import com.cytadex.app.itinerary2.view.leg.walk.ItineraryWalkLegView
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.BicycleLeg
import com.cytadex.itinerary.model.leg.BicycleRentalLeg
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.CarpoolLeg
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg
import com.cytadex.itinerary.model.leg.DocklessCarLeg
import com.cytadex.itinerary.model.leg.DocklessMopedLeg
import com.cytadex.itinerary.model.leg.DocklessScooterLeg
import com.cytadex.itinerary.model.leg.EventLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.Leg.LegVisitor
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.PathwayWalkLeg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import itinerary.leg.ui.BaseItineraryLegView
import stopimagesui.StopImagesManagerFragment

/**
 * Visitor that passes context, simf, the managers and configuration unchanged to every view it
 * initializes. itinerary is bound into every view alongside its leg. disabledLegs holds leg type
 * values whose views are still built but marked not visible.
 */
class LegViewFactory(
    val context: Context,
    val simf: StopImagesManagerFragment,
    val metroContext: MetroContext,
    val taxiProvidersManager: TaxiProvidersManager,
    val configuration: AppConfiguration,
    val userFavoritesManager: FavoritesManager,
    val itinerary: Itinerary,
    val disabledLegs: Set<Int>
) : LegVisitor<Any> {

    /**
     * Views are appended in visit order: one per leg, two when an intermediate view follows the
     * leg's own view, and none for a PathwayWalkLeg. Nothing here clears it, so it holds every
     * view built over the factory's lifetime.
     */
    val views = ArrayList<BaseItineraryLegView<*>>()

    // Set by the caller before each leg is visited
    var legIndex = -1

    /**
     * Each visit returns Unit as Any, so the caller reads views instead of the result. Every
     * handler reads legIndex at call time, so visiting before it is set binds views with index -1.
     */
    override fun visit(leg: WalkLeg): Any {
        val view = ItineraryWalkLegView(context)
        bindView(legIndex, itinerary, leg, view)

        // An EXPLICIT intermediate location adds a second view after the walk view, bound to the
        // same leg and index. For example, a walk leg visited with legIndex 2 that ends at an
        // explicit intermediate location adds two entries to views, both bound with index 2.
        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    /**
     * Produces no view and leaves views unchanged, so the list can be shorter than the number of
     * legs and its positions need not match leg indexes.
     */
    override fun visit(leg: PathwayWalkLeg): Any {
        return Unit
    }

    override fun visit(leg: CarLeg): Any {
        val view = ItineraryCarLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: BicycleLeg): Any {
        val view = ItineraryBicycleLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: BicycleRentalLeg): Any {

        val view = ItineraryBicycleRentalLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    /**
     * Visiting a carpool leg throws instead of returning, so no view is added and the exception
     * reaches whoever dispatched the leg.
     */
    override fun visit(leg: CarpoolLeg): Any {
        throw UnsupportedOperationException("CarpoolLeg isn't supported!")
    }

    override fun visit(leg: TaxiLeg): Any {
        val view = ItineraryTaxiLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    /**
     * As with carpool, an event leg throws UnsupportedOperationException and adds no view.
     */
    override fun visit(leg: EventLeg): Any {
        throw UnsupportedOperationException("EventLeg isn't supported!")
    }

    override fun visit(leg: DocklessCarLeg): Any {
        val view = ItineraryDocklessCarLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: DocklessMopedLeg): Any {
        val view = ItineraryDocklessMopedLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: DocklessScooterLeg): Any {
        val view = ItineraryDocklessScooterLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: DocklessBicycleLeg): Any {
        val view = ItineraryDocklessBicycleLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: TransitLineLeg): Any {
        val view = ItineraryTransitLineLegView(context)
        bindView(legIndex, itinerary, leg, view)

        if (leg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    override fun visit(leg: MultiTransitLinesLeg): Any {
        val view = ItineraryMultiTransitLineLegView(context)
        bindView(legIndex, itinerary, leg, view)

        // Unlike the other legs, the intermediate check reads the primary leg's type, while both
        // views are still bound to the combined leg itself.
        if (leg.primaryLeg.intermediateType == TripPlannerIntermediateLocationType.EXPLICIT) {
            val intermediateView = ItineraryIntermediateLegView(context)
            bindView(legIndex, itinerary, leg, intermediateView)
        }

        return Unit
    }

    /**
     * Wait legs, here and in the two handlers below, produce exactly one view and never check for
     * an intermediate location.
     */
    override fun visit(leg: WaitToTransitLineLeg): Any {
        val view = ItineraryWaitToTransitLineLegView(context)
        bindView(legIndex, itinerary, leg, view)

        return Unit
    }

    override fun visit(leg: WaitToMultiTransitLinesLeg): Any {
        val view = ItineraryWaitToMultiTransitLineLegView(context)
        bindView(legIndex, itinerary, leg, view)

        return Unit
    }

    override fun visit(leg: WaitToTaxiLeg): Any {
        val view = ItineraryWaitToTaxiLegView(context)
        bindView(legIndex, itinerary, leg, view)

        return Unit
    }

    /**
     * This is the shared last step of every handler. L ties the leg to a view typed for it, so the
     * compiler rejects binding a leg to a view built for another leg class.
     */
    fun <L : Leg> bindView(legIndex: Int, itinerary: Itinerary, leg: L, view: BaseItineraryLegView<L>) {
        // Visibility is decided by leg type alone. With disabledLegs = {3}, every leg whose type
        // is 3 gets visible = false, and an empty set leaves every view visible.
        val visible = !disabledLegs.contains(leg.type)
        // The view receives its dependencies and visibility flag before the leg is bound, in this
        // order on every path.
        view.initialize(simf, metroContext, taxiProvidersManager, configuration, userFavoritesManager, visible)
        view.bindLeg(itinerary, leg, legIndex)

        // The view is added only after binding, so every entry in views is initialized and bound
        // to its leg.
        views.add(view)
    }
}
