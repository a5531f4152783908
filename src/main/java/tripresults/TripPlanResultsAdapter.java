/*
 * Binds each itinerary of the list it is given to a text row showing its duration, and opens the
 * itinerary screen on a click. The list is kept by reference, not copied, so the owner must call a
 * notify method after changing it.
 */
package tripresults;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.itinerary2.ItineraryActivity2;
import com.cytadex.itinerary.model.Itinerary;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

import app.itinerary2.ItineraryFormatter;

/** A trip plan's itineraries, a row each (its duration); a click opens the itinerary screen. */
public class TripPlanResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final List<Itinerary> itineraries;

    public TripPlanResultsAdapter(@NonNull List<Itinerary> itineraries) {
        this.itineraries = itineraries;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the layout's
        // root must be a TextView, as onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_plan_result_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Itinerary itinerary = itineraries.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(ItineraryFormatter.formatDuration(row.getContext(), itinerary));
        // The listener is set again on each bind, so a recycled row opens the itinerary it now
        // shows, not an earlier one.
        row.setOnClickListener(v -> v.getContext().startActivity(
                ItineraryActivity2.ItineraryIntentFactory.INSTANCE.createSimpleIntent(v.getContext(), itinerary)));
    }

    @Override
    public int getItemCount() {
        return itineraries.size();
    }
}
