package pp

import com.cytadex.app.itinerary2.view.ItineraryLegsView

class LegPositionUpdater(
    val legIndex: Int,
    val stopIndex: Int,
    expanded: Boolean
): Function1<ItineraryLegsView.OnLegActionListener, Unit> {
    /**
     * Only the leg and stop indices reach the listener; the expanded flag is not forwarded. The
     * line views pass the leg type as legIndex and the leg's position as stopIndex, and the
     * listener takes the position first.
     */
    override fun invoke(listener: ItineraryLegsView.OnLegActionListener) {
        listener.onLegTimeChanged(stopIndex, legIndex)
    }
}
