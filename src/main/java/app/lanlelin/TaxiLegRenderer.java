/*
 * Renders the row for an itinerary that isSingleLegType accepts for a taxi leg (type 5). bind
 * looks up the leg's taxi provider through TaxiProvidersManager twice, once for the backdrop image
 * and once to style the order button, then shows the price as a metered label or the formatted
 * price, with a surge icon when flagged, and hides it when the leg has no price. createView gives
 * the nested legs preview list the same edge and footer spacing as TaxiDefaultRenderer.
 */
package app.lanlelin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.glide.ImageLoadHelper;
import app.itinerary2.ItineraryFormatter;
import com.cytadex.app.taxi.TaxiUiUtils;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;
import views.ViewInflater;
import resources.BitmapLoader;
import decorations.ScreenEdgeDecoration;
import decorations.ScreenEdgeFooterDecoration;
import ui.recycler.SparseViewHolder;

public final class TaxiLegRenderer
    extends TaxiLegItemAdapter
{

    public TaxiLegRenderer(int type)
    {
        super(type);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations locations)
    {
        super.bind(holder, itinerary, locations);
        TaxiLeg leg = (TaxiLeg) getLeg(itinerary);
        ImageView backdropView = (ImageView) holder.findCachedView(R.id.backdropImage);
        // Dropping the old drawable keeps a recycled row from showing the previous provider's
        // image while the new one loads or when there is none.
        backdropView.setImageDrawable(null);
        TaxiProvider provider = TaxiProvidersManager.get(backdropView.getContext()).getProvider(leg.taxiProviderId);
        // An unknown provider id passes a null image together with View.GONE (8) to
        // loadImageOrHide.
        ImageLoadHelper.loadImageOrHide(backdropView, provider != null ? provider.appearance.image : null, 8);
        FormatTextView arrivalTimeView = (FormatTextView) holder.findCachedView(R.id.arrival_time);
        arrivalTimeView.setText(null);
        LegItemAdapter.bindArrivalTime(arrivalTimeView, itinerary);
        TextView orderButton = (TextView) holder.findCachedView(R.id.order_button);
        TaxiProvider orderProvider = TaxiProvidersManager.get(orderButton.getContext()).getProvider(leg.taxiProviderId);
        // When the provider id is unknown, styling is skipped and the button keeps whatever style
        // it already had.
        if (orderProvider != null) {
            TaxiUiUtils.styleOrderButton(orderButton, orderProvider.appearance.orderButtonStyle);
        }
        TextView priceView = (TextView) holder.findCachedView(R.id.price);
        TaxiPrice price = leg.price;
        if (price != null) {
            // Comparing from the constant side means a null price type does not throw and takes
            // the formattedPrice branch; only METERED shows the fixed taxi_metered string.
            if (!TaxiPrice.TaxiPriceType.METERED.equals(price.type)) {
                priceView.setText(price.formattedPrice);
            } else {
                priceView.setText(R.string.taxi_metered);
            }
            // The surge icon is added for a surge price and cleared otherwise, so a recycled row
            // never keeps it from an earlier surge price.
            if (price.isSurge) {
                UiUtils.setCompoundDrawable(priceView, UiUtils.Edge.RIGHT, BitmapLoader.getDrawable(priceView.getContext(), R.drawable.img_taxi_surge));
            } else {
                UiUtils.setCompoundDrawable(priceView, UiUtils.Edge.RIGHT, null);
            }
            // 0 is View.VISIBLE; setting it here brings the view back on a recycled row that had
            // hidden it for a leg without a price.
            priceView.setVisibility(0);
        } else {
            priceView.setVisibility(8);
        }
        LegItemAdapter.bindCommonViews(holder, itinerary);
    }

    @Override
    @NonNull
    public final View createView(@NonNull ViewGroup group)
    {
        View view = ViewInflater.inflate(group, R.layout.suggested_routes_single_taxi_leg_result, group, false);
        RecyclerView legsPreview = (RecyclerView) view.findViewById(R.id.legs_preview);
        // Same spacing as TaxiDefaultRenderer: the screen_edge dimension minus 3dp converted to
        // pixels, applied to both decorations.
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
        return ItineraryFormatter.isSingleLegType(itinerary, 5);
    }
}
