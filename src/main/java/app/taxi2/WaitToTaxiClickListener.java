/*
 * Click listener for a wait-to-taxi itinerary leg. On each click it builds a fresh
 * WaitToTaxiLegAction from the provider, itinerary, leg position and leg captured at construction,
 * and hands it to the leg view's withParentView.
 */
package app.taxi2;

import android.view.View;

import com.cytadex.app.itinerary2.view.leg.taxi.ItineraryWaitToTaxiLegView;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;

public final class WaitToTaxiClickListener implements View.OnClickListener {
	public final int legPosition;
	public final TaxiProvider taxiProvider;
	public final Itinerary itinerary;
	public final ItineraryWaitToTaxiLegView view;
	public final WaitToTaxiLeg waitToTaxiLeg;

	public WaitToTaxiClickListener(ItineraryWaitToTaxiLegView view, TaxiProvider taxiProvider, Itinerary itinerary, int legPosition, WaitToTaxiLeg waitToTaxiLeg) {
		this.view = view;
		this.taxiProvider = taxiProvider;
		this.itinerary = itinerary;
		this.legPosition = legPosition;
		this.waitToTaxiLeg = waitToTaxiLeg;
	}

	@Override
	public final void onClick(View view) {
		WaitToTaxiLegAction waitToTaxiLegAction = new WaitToTaxiLegAction(this.taxiProvider, this.itinerary, this.legPosition, this.waitToTaxiLeg);
		// The clicked view argument is unused; the action always goes to the leg view given to the
		// constructor.
		this.view.withParentView(waitToTaxiLegAction);
	}
}
