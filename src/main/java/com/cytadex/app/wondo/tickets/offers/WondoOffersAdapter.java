/*
 * Binds a mixed list of header pairs and offers to plain TextView rows. OfferItemFactory returns
 * its argument unchanged, so the list holds Pair and WondoOffer objects directly, and
 * onBindViewHolder tells them apart with instanceof. The adapter reads the list it was given and
 * keeps no copy of it.
 */
package com.cytadex.app.wondo.tickets.offers;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.wondo.tickets.model.WondoOffer;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

/** The rows of the offers list: the group's header, then each offer, opened with a click. */
public final class WondoOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes the rows: a header's title and subtitle, or an offer. */
    public static final class OfferItemFactory {

        @NonNull
        public static Object createHeaderItem(@NonNull Pair<String, String> header) {
            return header;
        }

        @NonNull
        public static Object createOfferItem(@NonNull WondoOffer offer) {
            return offer;
        }
    }

    /** A full-width divider below each row. */
    @NonNull
    public static SparseIntArray getDividerSpec() {
        SparseIntArray spec = new SparseIntArray();
        spec.put(RecyclerView.VERTICAL, R.drawable.divider_horizontal_full);
        return spec;
    }

    @NonNull
    private final WondoOffersActivity activity;

    @NonNull
    private final List<?> items;

    public WondoOffersAdapter(@NonNull WondoOffersActivity activity, @NonNull List<?> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One view type serves both kinds of row, so a recycled view can move from a header to an
        // offer; for that reason, binding sets or clears the click listener every time.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // Anything that is not a WondoOffer is taken to be a Pair; any other type would throw a
        // ClassCastException here.
        if (item instanceof WondoOffer) {
            WondoOffer offer = (WondoOffer) item;
            view.setText(offer.title);
            view.setOnClickListener(v -> activity.onOfferClicked(offer));
        } else {
            Pair<?, ?> header = (Pair<?, ?>) item;
            // A header shows first and second on two lines; for example, Pair("Rides", "Pick one")
            // becomes "Rides\nPick one".
            view.setText(header.first + "\n" + header.second);
            view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
