package app.ticketing4;

import com.cytadex.CytadexFragment;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult;

/**
 * Base fragment of the ticket purchase flow hosted by {@link PurchaseTicketActivity}.
 *
 * @param <Result> The trip addition result produced by this fragment.
 */
public abstract class TicketPurchaseResultBase<Result extends RalvaZoResult> extends CytadexFragment<PurchaseTicketActivity> {

    /**
     * The activity class passed to the superclass is the only host type this fragment accepts.
     */
    public TicketPurchaseResultBase() {
        super(PurchaseTicketActivity.class);
    }

    /**
     * Builds the trip addition result of this fragment.
     *
     * @return the result
     */
    public abstract Result buildResult();

}
