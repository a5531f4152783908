package ticketing.validation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alnevia.AlneVia;

import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket;

import ticketing.receipt.BarcodeTicketItem;
import ticketing.receipt2.BarcodeTicket;

/**
 * The receipt of a ticket that the validation screen shows: the ticket, the time of the receipt
 * and its label. Each kind hands itself to a {@link ReceiptFactory}, which makes its screen.
 */
public abstract class CartSummary {

    @NonNull
    public final TicketId ticketId;

    public final long timestamp;

    @Nullable
    public final String label;

    public CartSummary(@NonNull TicketId ticketId, long timestamp, @Nullable String label) {
        this.ticketId = ticketId;
        this.timestamp = timestamp;
        this.label = label;
    }

    public abstract <R, E extends Exception> R accept(@NonNull ReceiptFactory<R, E> factory) throws E;

    /**
     * Makes what each kind of receipt needs (its screen).
     */
    public interface ReceiptFactory<R, E extends Exception> {

        R createValidationScreen(@NonNull AlneVia info) throws E;

        R createTicketScanScreen(@NonNull BarcodeTicketItem info) throws E;

        R createWeTechReceiptFragment(@NonNull WeTechTicket receipt) throws E;

        R createActivationScreen(@NonNull BarcodeTicket info) throws E;
    }
}
