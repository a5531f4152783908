package pp

import com.cytadex.app.itinerary2.view.ItineraryLegsView

class LegPositionUpdater(
    val legIndex: Int,
    val stopIndex: Int,
    expanded: Boolean
): Function1<ItineraryLegsView.OnLegActionListener, Unit> {
    /**
     * Only the leg and stop indices reach the listener; the expanded flag is not forwarded.
     */
    override fun invoke(listener: ItineraryLegsView.OnLegActionListener) {
        listener.onLegTimeChanged(legIndex, stopIndex)
    }
}
