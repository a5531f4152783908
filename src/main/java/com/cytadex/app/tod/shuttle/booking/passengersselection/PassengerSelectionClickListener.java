/*
 * Handles a click for one of two dialogs, picked by kind. For kind 0 the owner is cast to the
 * passengers selection dialog and its view model's current count is compared with which. On a
 * difference, a count is pushed to the hosting booking confirmation activity in three calls, and
 * then the dialog closes. For any other kind the owner is cast to an alert dialog and which goes
 * to that dialog's listener, whose answer decides whether the dialog closes.
 */
package com.cytadex.app.tod.shuttle.booking.passengersselection;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity;

import dialog.AlertDialogFactory;

public final class PassengerSelectionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the owner must be of the dialog type that branch expects, or
     * the cast there throws ClassCastException.
     */
    public final int kind;

    public final DialogFragment owner;

    /**
     * Compared with the current count for kind 0, and passed as the button id to the alert
     * listener for any other kind.
     */
    public final int which;

    public PassengerSelectionClickListener(DialogFragment dialogFragment, int which, int kind) {
        this.kind = kind;
        this.owner = dialogFragment;
        this.which = which;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean shouldDismiss;
        // kind 0 handles the passengers selection dialog, any other kind an alert dialog button
        switch (this.kind) {
            case 0:
                TodAdditionalPassengersSelectionDialogFragment dialog = (TodAdditionalPassengersSelectionDialogFragment) this.owner;
                Integer value = new ViewModelProvider(dialog).get(PassengersSelectionViewModel.class).getPassengersCount().getValue();
                // A count not yet set in the view model is taken as 1, so a which of 1 then
                // changes nothing in the activity.
                int alreadySelected = value != null ? value.intValue() : 1;
                if (this.which != alreadySelected) {
                    TodShuttleBookingConfirmationActivity requireCytadexActivity = (TodShuttleBookingConfirmationActivity) dialog.requireCytadexActivity();
                    int updatedPassengersCount = alreadySelected + 1;

                    requireCytadexActivity.setPassengersCount(updatedPassengersCount);
                    requireCytadexActivity.passengersCountView.setArguments(updatedPassengersCount);
                    requireCytadexActivity.updatePassengersCount(updatedPassengersCount);
                }
                // Closes the dialog whether or not the count changed, and still works after the
                // host has saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            default:
                AlertDialogFactory alertDialog = (AlertDialogFactory) this.owner;
                int which = this.which;
                AlertDialogFactory.ShuttleDialogListener dialogListener = alertDialog.findListener();
                if (dialogListener != null) {
                    shouldDismiss = dialogListener.onAlertDialogButtonClicked(alertDialog.dialogTag, which, alertDialog.requireArguments());
                } else {
                    // With no listener found, the dialog always closes.
                    shouldDismiss = true;
                }
                // A listener answering false keeps the dialog open, so it can refuse the click and
                // leave the dialog on screen.
                if (shouldDismiss) {
                    alertDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
