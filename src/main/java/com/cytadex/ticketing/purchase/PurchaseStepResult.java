/*
 * Base for the parcelable result a purchase step produces, tied to its step by a non-null context
 * ID, with a visitor that dispatches on the concrete result kind. The visitor is generic in its
 * result R and in a checked exception E that accept lets through. Four visit methods are abstract
 * and must be implemented. The other six default to throwing UnsupportedOperationException, so a
 * visitor overrides only the kinds it handles, and an unhandled kind fails at run time instead of
 * at compile time.
 */
package com.cytadex.ticketing.purchase;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStepResult;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketFareSelectionStepResult;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionStepResult;
import com.cytadex.ticketing.purchase.filter.PurchaseFilterSelectionStepResult;
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStepResult;
import com.cytadex.ticketing.purchase.massabi.PurchaseBelsavikStepResult;
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStepResult;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueSelectionStepResult;
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStepResult;

public abstract class PurchaseStepResult implements Parcelable {

    @NonNull
    public final String contextId;

    public PurchaseStepResult(@NonNull String contextId) {
        // The check runs before the assignment, so no instance ever holds a null contextId.
        Preconditions2.checkNotNull(contextId, "contextId");
        this.contextId = contextId;
    }

    /**
     * E lets a visitor's checked exception propagate out of accept unwrapped; a visitor that
     * throws none can use RuntimeException for E.
     */
    public abstract <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> connector) throws E;

    public interface PurchaseStepResultVisitor<R, E extends Exception> {

        /**
         * This and the other defaults throw the unchecked UnsupportedOperationException, not E, so
         * a caller that catches only E will not catch it.
         */
        default R visitStoredValueSelection(@NonNull PurchaseStoredValueSelectionStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Stored value selection does not supported!");
        }

        default R visitTicketFareSelection(@NonNull PurchaseTicketFareSelectionStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Ticket fare selection does not supported!");
        }

        default R visitSuggestedFareSelection(@NonNull SuggestedTicketFareSelectionStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Suggestions does not supported!");
        }

        default R visitDaySelection(PurchaseDaySelectionStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Day selection is not supported!");
        }

        /**
         * The four methods without a default (type, itinerary leg, filter and station selection)
         * are the results every visitor must handle.
         */
        R visitTypeSelection(@NonNull PurchaseTypeSelectionStepResult stepResult) throws E;

        R visitItineraryLegSelection(@NonNull PurchaseItineraryLegSelectionStepResult stepResult) throws E;

        R visitFilterSelection(@NonNull PurchaseFilterSelectionStepResult stepResult) throws E;

        default R visitZensarel(@NonNull PurchaseZensarelStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Zensarel does not supported!");
        }

        default R visitBelsavik(@NonNull PurchaseBelsavikStepResult stepResult) throws E {
            throw new UnsupportedOperationException("Belsavik does not supported!");
        }

        R visitStationSelection(@NonNull PurchaseStationSelectionStepResult stepResult) throws E;
    }
}
