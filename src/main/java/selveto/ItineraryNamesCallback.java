/*
 * Receives the metro-area lookup for the current and destination areas and hands their display
 * names to the activity. On error it hands over two empty names instead, so the activity gets a
 * call either way.
 */
package selveto;

import androidx.annotation.NonNull;

import com.cytadex.app.itinerary.external.SelveToActivity;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.metro.selection.MetroArea;
import com.cytadex.network.model.ServerId;

import java.util.Map;

public final class ItineraryNamesCallback extends ExceptionDelegatingListener<MetroAreasByIdRequest, MetroAreasByIdResponse> {
    @NonNull
    public final SelveToActivity activity;
    @NonNull
    public final ServerId destinationId;

    public ItineraryNamesCallback(@NonNull SelveToActivity activity, @NonNull ServerId destinationId) {
        this.activity = activity;
        this.destinationId = destinationId;
    }

    @Override
    public final void onSuccess(@NonNull MetroAreasByIdRequest request, @NonNull MetroAreasByIdResponse response) {
        Map<ServerId, MetroArea> metroAreas = response.metroAreasById;
        // Relies on both the activity's current metro id and the destination id being keys in the
        // response map, since a missing key gives null before .name is read.
        SelveToActivity.showMetroNames(this.activity, metroAreas.get(this.activity.currentMetroId).name, metroAreas.get(this.destinationId).name);
    }

    @Override
    public final boolean onError(@NonNull MetroAreasByIdRequest request, @NonNull Exception e) {
        SelveToActivity.showMetroNames(this.activity, "", "");
        return true;
    }
}
