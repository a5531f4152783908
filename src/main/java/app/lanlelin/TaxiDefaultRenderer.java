/*
 * Renders the default taxi row for any itinerary that contains a taxi leg (type 5), not only
 * single-leg ones. createView inflates the layout and gives its nested legs preview list the same
 * spacing at the screen edge and at the footer. bind sets the arrival time and the shared leg
 * views, then hides the price view.
 */
package app.lanlelin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.itinerary2.ItineraryFormatter;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;
import views.ViewInflater;
import decorations.ScreenEdgeDecoration;
import decorations.ScreenEdgeFooterDecoration;
import ui.recycler.SparseViewHolder;

public final class TaxiDefaultRenderer
    extends TaxiLegItemAdapter
{

    public TaxiDefaultRenderer(int type)
    {
        super(type);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations locations)
    {
        super.bind(holder, itinerary, locations);
        // The cast relies on getLeg returning a TaxiLeg for itineraries that isSupported accepted.
        TaxiLeg leg = (TaxiLeg) getLeg(itinerary);
        FormatTextView arrivalTimeView = (FormatTextView) holder.findCachedView(R.id.arrival_time);
        // Clearing first keeps a recycled row from showing the previous itinerary's arrival time.
        arrivalTimeView.setText(null);
        LegItemAdapter.bindArrivalTime(arrivalTimeView, itinerary);
        LegItemAdapter.bindCommonViews(holder, itinerary);
        View priceView = (TextView) holder.findCachedView(R.id.price);
        TaxiPrice price = leg.price;
        // In this row the price view is hidden on every bind, whatever the leg's price; 8 is
        // View.GONE.
        priceView.setVisibility(8);
    }

    @Override
    @NonNull
    public final View createView(@NonNull ViewGroup group)
    {
        View view = ViewInflater.inflate(group, R.layout.suggested_routes_taxi_default_result, group, false);
        RecyclerView legsPreview = (RecyclerView) view.findViewById(R.id.legs_preview);
        // Spacing is the screen_edge dimension minus 3dp in pixels; for example a 48px edge at
        // density 2 gives 48 - 6 = 42px, and this one value feeds both decorations below.
        int spacing = (legsPreview.getResources().getDimensionPixelSize(R.dimen.screen_edge) - UiUtils.dpToPx(group.getResources(), 3.0F));
        legsPreview.i(ScreenEdgeFooterDecoration.create(spacing));
        legsPreview.i(ScreenEdgeDecoration.create(spacing));
        return view;
    }

    @Override
    public final int getLegType()
    {
        return 5;
    }

    @Override
    public final boolean isSupported(@NonNull Itinerary itinerary)
    {
        return ItineraryFormatter.containsLegType(itinerary, 5);
    }
}
