/*
 * Answers, for each step result type, whether the Zensarel flow handles it, as a Boolean boxed in
 * Object. Fare, day and Zensarel results are checked by the prefix of their context id. Every
 * other type always gives false. The prefixes match the context ids that
 * ZensarelFlatPurchaseHandler puts on the steps it creates.
 */
package app.zensarel.purchase;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;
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

/**
 * Returns a Boolean for each step type, true only for steps whose context id marks them as handled
 * by the Zensarel flow.
 */
public final class ZensarelStepSupportChecker implements PurchaseStepResult.PurchaseStepResultVisitor {
    @Override
    public Object visitStoredValueSelection(@NonNull PurchaseStoredValueSelectionStepResult result) throws Exception {
        // Stored-value, station, suggested, type, itinerary, Belsavik and filter steps are never
        // handled by this flow.
        return false;
    }

    /**
     * The handler's fare and day steps both carry "com.zensarel.purchase.flat.purchase", which
     * satisfies this prefix. A null context id would make startsWith throw NullPointerException.
     */
    @Override
    public Object visitTicketFareSelection(@NonNull PurchaseTicketFareSelectionStepResult result) throws Exception {
        // The prefix here is narrower than the "com.zensarel" prefix used for day and Zensarel
        // steps.
        return result.contextId.startsWith("com.zensarel.purchase");
    }

    @Override
    public Object visitStationSelection(@NonNull PurchaseStationSelectionStepResult result) throws Exception {
        return false;
    }

    /**
     * The day step built by the flat handler passes this check, so its result is routed to
     * visitDaySelection, which needs the fare stored earlier.
     */
    @Override
    public Object visitDaySelection(PurchaseDaySelectionStepResult result) throws Exception {
        return result.contextId.startsWith("com.zensarel");
    }

    @Override
    public Object visitSuggestedFareSelection(@NonNull SuggestedTicketFareSelectionStepResult result) throws Exception {
        return false;
    }

    @Override
    public Object visitTypeSelection(@NonNull PurchaseTypeSelectionStepResult result) throws Exception {
        return false;
    }

    @Override
    public Object visitItineraryLegSelection(@NonNull PurchaseItineraryLegSelectionStepResult result) throws Exception {
        return false;
    }

    /**
     * Zensarel step results qualify under the same broad prefix as day results, which starts the
     * flat flow in visitZensarel.
     */
    @Override
    public Object visitZensarel(@NonNull PurchaseZensarelStepResult result) throws Exception {
        return result.contextId.startsWith("com.zensarel");
    }

    @Override
    public Object visitBelsavik(@NonNull PurchaseBelsavikStepResult result) throws Exception {
        return false;
    }

    @Override
    public Object visitFilterSelection(@NonNull PurchaseFilterSelectionStepResult result) throws Exception {
        return false;
    }
}
