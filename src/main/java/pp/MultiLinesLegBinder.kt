/*
 * Wraps one multi-line wait leg, its itinerary and its index as a function that, when invoked with
 * a leg action listener, reports that leg's click to it.
 */
package pp

import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg

class MultiLinesLegBinder(
    val itinerary: Itinerary,
    val legIndex: Int,
    val multiLinesLeg: WaitToMultiTransitLinesLeg
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val listener = value as ItineraryLegsView.OnLegActionListener
        listener.onWaitMultiTransitLinesClick(
            itinerary,
            legIndex,
            multiLinesLeg
        )
    }
}
