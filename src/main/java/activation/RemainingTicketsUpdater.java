/*
 * Keeps an activation screen's remaining-tickets label in step with a numeric stepper. The label
 * shows a formatted string built from the total minus the stepper's current value.
 */
package activation;

import com.cytadex.design.view.NumericStepperView;
import com.cytadex.ticketing.activation.ActivationScreen;

import app.resources7.StringIds;

public final class RemainingTicketsUpdater implements NumericStepperView.OnNumberChangedListener {
    public final ActivationScreen activity;
    public final int totalTickets;

    public RemainingTicketsUpdater(ActivationScreen activity, int tickets) {
        this.activity = activity;
        this.totalTickets = tickets;
    }

    @Override
    public final void onNumberChanged(int value) {
        // Example: with 5 tickets in total and the stepper at 2, the label is formatted with 3.
        // Nothing clamps the result, so a value above the total gives a negative count.
        int i = totalTickets - value;
        activity.remainingTicketsView.setText(this.activity.getString(StringIds.payment_multi_tickets_remaining_tickets, i));
    }
}
