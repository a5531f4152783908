package app.taxi2

import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg

/**
 * Passes the wait-to-taxi leg to a leg action listener.
 *
 * @property taxiProvider The relevant taxi provider.
 * @property itinerary The itinerary containing the taxi leg.
 * @property legIndex The index of taxi leg in the itinerary.
 * @property leg The taxi leg.
 */
internal class WaitToTaxiLegAction(
    private val taxiProvider: TaxiProvider,
    private val itinerary: Itinerary,
    private val legIndex: Int,
    private val leg: WaitToTaxiLeg,
) : (ItineraryLegsView.OnLegActionListener) -> Unit {
    /**
     * The listener gets the provider, itinerary, leg index and leg exactly as they were given to
     * the constructor.
     */
    override fun invoke(l: ItineraryLegsView.OnLegActionListener) {
        l.onWaitTaxiClick(taxiProvider, itinerary, legIndex, leg)
    }
}
