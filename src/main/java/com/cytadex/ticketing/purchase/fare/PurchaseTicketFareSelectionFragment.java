/*
 * Shows a fare selection step as a vertical list built from the step's ticketFares. onCreateView
 * inflates the layout and sets up the recycler view. onViewCreated, which the fragment lifecycle
 * runs afterwards, attaches an adapter over that list. A tap on a row completes the step with a
 * result holding the step's context id and that row's fare.
 */
package com.cytadex.ticketing.purchase.fare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources7.LayoutIds;
import app.resources7.ViewIds;

import java.util.List;
import java.util.Locale;

import ticketstep.PurchaseTicketStepFragment;
import ui.recycler.SparseViewHolder;

/**
 * Lists the step's fares, one row each with its name and price; the row tapped is the fare chosen.
 */
public class PurchaseTicketFareSelectionFragment extends PurchaseTicketStepFragment<PurchaseTicketFareSelectionStep, PurchaseTicketFareSelectionStepResult> {

    /**
     * Set in onCreateView, and onViewCreated relies on it already being assigned.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.purchase_type_selection_fragment, container, false);
        recyclerView = layout.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reads this same list object for both its row count and its rows.
        List<TicketFare> fares = getStep().ticketFares;
        recyclerView.setAdapter(new RecyclerView.Adapter<SparseViewHolder>() {
            @NonNull
            @Override
            public SparseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SparseViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.purchase_type_selection_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull SparseViewHolder holder, int position) {
                TicketFare fare = fares.get(position);
                ((TextView) holder.findCachedView(ViewIds.type_name)).setText(fare.name);
                ((TextView) holder.findCachedView(ViewIds.subtitle)).setText(fare.price.format(Locale.getDefault()));
                // The listener is set again on every bind, so a recycled row completes with the
                // fare at its current position rather than the one it showed before.
                holder.itemView.setOnClickListener(row -> completeStep(new PurchaseTicketFareSelectionStepResult(getStep().contextId, fare)));
            }

            @Override
            public int getItemCount() {
                return fares.size();
            }
        });
    }
}
