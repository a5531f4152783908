/*
 * Routes a single Callback invocation to one of several fragments, chosen by the integer kind
 * given at construction, and casts both the target and the argument to the types that kind
 * expects. Most kinds only forward to a refresh or submit method on the target. Kind 2 turns a
 * chosen purchase filter into a selection result and logs an analytics event. It then either shows
 * a confirmation dialog that carries the result or finishes the filter fragment with the result
 * right away.
 */
package com.cytadex.app.home.dashboard;

import android.content.Context;

import dialog.AlertDialogFactory;
import app.analytics3.AnalyticsEvent;
import app.callbacks4.InputFieldsInstructionsFragment;
import app.resources7.DrawableIds;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.Callback;
import com.cytadex.inputfields.InputFieldWidget;
import com.cytadex.payment.account.actions.PaymentAccountActionsFragment;
import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.filter.ConfirmationPopUp;
import com.cytadex.ticketing.purchase.filter.PurchaseFilter;
import com.cytadex.ticketing.purchase.filter.PurchaseFilterFragment;
import com.cytadex.ticketing.purchase.filter.PurchaseFilterSelectionStep;
import com.cytadex.ticketing.purchase.filter.PurchaseFilterSelectionStepResult;

public final class DelegatingCallback implements Callback {
    /**
     * Selects the branch in invoke; the target passed with it must be of the fragment type that
     * branch casts to.
     */
    public final int kind;
    public final CytadexFragment target;

    public DelegatingCallback(CytadexFragment target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object o) {
        // A kind that does not match the runtime type of target or of the argument throws
        // ClassCastException at the cast, before any work is done.
        switch (this.kind) {
            case 0: {
                LocationServicesStateSection self = (LocationServicesStateSection) this.target;
                Void v = (Void) o;
                self.refreshState();
                break;
            }
            case 1: {
                PaymentAccountActionsFragment self = (PaymentAccountActionsFragment) this.target;
                InputFieldWidget w = (InputFieldWidget) o;
                self.submitInput();
                break;
            }
            case 2: {
                PurchaseFilterFragment self = (PurchaseFilterFragment) this.target;
                PurchaseFilter filter = (PurchaseFilter) o;

                PurchaseFilterSelectionStep step = self.selectionStep;
                Object creator = PurchaseFilterSelectionStepResult.CREATOR;

                // The result combines the step's id and filter type with the tapped filter's id,
                // so the caller can tell which step the choice answers.
                String stepKey = step.id;
                String filterType = step.filterType;

                // Extract filter properties
                String filterId = filter.id;
                String caption = filter.caption;

                PurchaseFilterSelectionStepResult result = new PurchaseFilterSelectionStepResult(stepKey, filterType, filterId);
                ConfirmationPopUp confirmationPopUp = filter.confirmationPopUp;
                // The analytics id is read back from the built result rather than from the filter,
                // so logging and result stay in step.
                String selectedId = result.selectedId;

                // A filter with a confirmation pop-up defers the selection until the dialog is
                // answered; a filter without one is applied at once.
                if (confirmationPopUp != null) {
                    PurchaseStep selectionStep = (PurchaseFilterSelectionStep) self.selectionStep;
                    Object defaultAnalytics = AnalyticsEvent.AnalyticsEventBuilder.DEFAULT;
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "confirmation_dialog");
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_TYPE, selectionStep.analyticKey);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_ID, selectedId);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_CAPTION, caption);
                    // The event records that the dialog was shown, not that a choice was made,
                    // which is why CONTENT_SHOWN is used here instead of BUTTON_CLICK.
                    self.trackEvent(eventBuilder.build());

                    Context context = self.requireContext();
                    AlertDialogFactory.Builder dialogBuilder = new AlertDialogFactory.Builder(context);
                    dialogBuilder.setTag("ConfirmationDialog");
                    dialogBuilder.setImage(DrawableIds.img_location, false);
                    dialogBuilder.putText(confirmationPopUp.title, "title");
                    dialogBuilder.putText(confirmationPopUp.message, "message");
                    dialogBuilder.putText(confirmationPopUp.positiveButton, "positiveButton");
                    dialogBuilder.putText(confirmationPopUp.negativeButton, "negativeButton");
                    // The result is stored in the dialog's arguments so that it travels with the
                    // dialog instead of being delivered now.
                    dialogBuilder.args.putParcelable("result", result);
                    // Not cancelable, so the dialog can only be closed through its buttons.
                    dialogBuilder.setCancelable(false);
                    AlertDialogFactory dialog = dialogBuilder.build();

                    // Request code 0 marks the filter fragment as the dialog's target fragment
                    // before it is shown.
                    dialog.setTargetFragment(self, 0);
                    self.showAlertDialog(dialog);
                } else {
                    Object defaultAnalytics = AnalyticsEvent.AnalyticsEventBuilder.DEFAULT;
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "item_selected");
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_ID, selectedId);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_CAPTION, caption);
                    eventBuilder.addAttribute(AnalyticsAttributeKey.SELECTED_TYPE, step.analyticKey);
                    self.trackEvent(eventBuilder.build());
                    // Without a confirmation step the fragment is finished with the result in the
                    // same call that logged the click.
                    self.finishWithResult(result);
                }
                break;
            }
            // Catches every kind other than 0, 1 and 2, so any such value is treated as an
            // instructions-fragment submit.
            default: {
                InputFieldsInstructionsFragment self = (InputFieldsInstructionsFragment) this.target;
                InputFieldWidget w = (InputFieldWidget) o;
                self.submitInput();
                break;
            }
        }
    }
}
