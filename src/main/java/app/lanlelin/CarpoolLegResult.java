/*
 * Shows an itinerary with a carpool leg (type 7) through a CarpoolLegDetailsView built in code
 * rather than inflated, which is what lets bind cast itemView to that class. Only legs whose
 * carpool type is in supportedCarpoolTypes are matched. bind works out whether to prompt for
 * installing the provider's app and hands that flag to the view before bindCommon.
 */
package app.lanlelin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.carpool.CarpoolProviders;
import app.itinerary2.ItineraryFormatter;
import ui.recycler.SparseViewHolder;
import app.util.MiscUtils;

import com.cytadex.app.carpool.CarpoolLegDetailsView;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.tripplanner.TripPlannerLocations;

import java.util.EnumSet;

public final class CarpoolLegResult extends LegItemAdapter {
    @NonNull
    public static final EnumSet<CarpoolLeg.CarpoolType> supportedCarpoolTypes = EnumSet.of(CarpoolLeg.CarpoolType.ANONYMOUS, CarpoolLeg.CarpoolType.SINGLE_DRIVER);

    @Override
    public final int getViewType() {
        return 7;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        CarpoolLegDetailsView view = new CarpoolLegDetailsView(parent.getContext(), null);
        view.setLayoutParams(UiUtils.createLayoutParams());
        return view;
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        // The leg-type check runs first so the cast below only sees itineraries that have a
        // carpool leg.
        if (!ItineraryFormatter.hasLegType(itinerary, 7)) {
            return false;
        }
        CarpoolLeg carpoolLeg = (CarpoolLeg) getLeg(itinerary);
        return supportedCarpoolTypes.contains(carpoolLeg.carpoolType);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        super.bind(holder, itinerary, request);

        CarpoolLeg leg = (CarpoolLeg) getLeg(itinerary);

        Context context = holder.itemView.getContext();
        // True only when the provider is known, a deep link exists and its package is not
        // installed; the null check on deepLink runs before packageName is read.
        boolean shouldInstall = CarpoolProviders.providers.contains(leg.provider) && leg.deepLink != null && !MiscUtils.isPackageInstalled(context, leg.deepLink.packageName);
        CarpoolLegDetailsView detailsView = (CarpoolLegDetailsView) holder.itemView;
        detailsView.bindLeg(itinerary, leg, shouldInstall);

        bindCommon(holder, itinerary);
    }

    public CarpoolLegResult(int i) {
        super(i);
    }
}
