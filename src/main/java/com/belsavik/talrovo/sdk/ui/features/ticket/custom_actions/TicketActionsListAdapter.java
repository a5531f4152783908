/*
 * Shows ticket actions as clickable rows labelled with each action's title, and reports the tapped
 * row's position to a listener. onCreateViewHolder inflates a row and gives its holder the
 * adapter's listener. onBindViewHolder writes the title for the bound position. The holder's click
 * handler turns a tap back into that position.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketAction;

import java.util.List;

public class TicketActionsListAdapter extends RecyclerView.Adapter<TicketActionsListAdapter.ViewHolder> {

    /**
     * The row count and the titles both come from this list by index, so any position the listener
     * receives points into this same list.
     */
    private final List<TicketAction> ticketActions;
    private final TicketActionsListListener ticketActionsListListener;

    public TicketActionsListAdapter(List<TicketAction> ticketActions, TicketActionsListListener ticketActionsListListener) {
        this.ticketActions = ticketActions;
        this.ticketActionsListListener = ticketActionsListListener;
    }

    @Override
    public int getItemCount() {
        return ticketActions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Position i indexes ticketActions directly. The title view is looked up again on every
        // bind rather than kept in the holder.
        ViewHolder.getRootView(holder).<TextView>findViewById(R.id.action_button_textView).setText(ticketActions.get(i).getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params be resolved.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_action_item, viewGroup, false);
        return new ViewHolder(view, ticketActionsListListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View rootView;
        private final TicketActionsListListener ticketActionsListListener;

        public ViewHolder(@NonNull View itemView, @NonNull TicketActionsListListener ticketActionsListListener) {
            super(itemView);
            this.rootView = itemView;
            // The whole row is the click target, not just the text view.
            this.rootView.setOnClickListener(this);
            this.ticketActionsListListener = ticketActionsListListener;
        }

        public static View getRootView(ViewHolder holder) {
            return holder.rootView;
        }

        @Override
        public void onClick(View view) {
            // After the holder's item has been removed, or while a data change is waiting for
            // layout, the position is NO_POSITION, so the click is dropped and the listener never
            // receives -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Only the index is passed on, not the TicketAction itself.
            ticketActionsListListener.onTicketClicked(position);
        }
    }
}
