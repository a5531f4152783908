package com.cytadex.ticketing.purchase.filter;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of a filter selection step, as the step result visitor dispatches it. The screens that
 * make it are not part of the app, so it holds only its step's context id; what was chosen comes
 * with them.
 */
public abstract class PurchaseFilterSelectionStepResult extends PurchaseStepResult {

    protected PurchaseFilterSelectionStepResult(@NonNull String contextId) {
        super(contextId);
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitFilterSelection(this);
    }
}
