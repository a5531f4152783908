package com.cytadex.ticketing.purchase.itinerary;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of an itinerary leg selection step, as the step result visitor dispatches it. The screens that make it are
 * out of the build, so it holds only its step's context id; what was chosen comes with them.
 */
public abstract class PurchaseItineraryLegSelectionStepResult extends PurchaseStepResult {

    protected PurchaseItineraryLegSelectionStepResult(@NonNull String contextId) {
        super(contextId);
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitItineraryLegSelection(this);
    }
}
