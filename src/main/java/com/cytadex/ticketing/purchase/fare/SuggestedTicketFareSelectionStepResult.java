package com.cytadex.ticketing.purchase.fare;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of a suggested fare selection step, as the step result visitor dispatches it. The
 * screens that make it are not part of the app, so it holds only its step's context id; what was
 * chosen comes with them.
 */
public abstract class SuggestedTicketFareSelectionStepResult extends PurchaseStepResult {

    protected SuggestedTicketFareSelectionStepResult(@NonNull String contextId) {
        super(contextId);
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitSuggestedFareSelection(this);
    }
}
