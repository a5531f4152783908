package ticketing.validation;

import androidx.annotation.NonNull;

import app.alnevia.AlneVia;
import app.ticketing3.VisitableTicket;

import c80.MediaAlneViaModel;

import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket;

import ticketing.receipt.BarcodeTicketItem;
import ticketing.details.TicketDetailsRequest;
import ticketing.receipt2.BarcodeTicket;

/**
 * The receipt of a ticket: which ticket, when, and a label. Each kind of receipt picks its own
 * screen through {@link #accept(ReceiptFactory)}.
 */
public abstract class CartSummary {
    @NonNull
    public final TicketId ticketId;
    public final long timestamp;
    public final String label;

    public CartSummary(@NonNull TicketId ticketId, long timestamp, String label) {
        this.ticketId = ticketId;
        this.timestamp = timestamp;
        this.label = label;
    }

    public abstract <R, E extends Exception> R accept(@NonNull ReceiptFactory<R, E> factory) throws E;

    /**
     * Builds what shows a receipt, one method for each kind of receipt.
     */
    public interface ReceiptFactory<R, E extends Exception> {
        R createReceiptInfoScreen(@NonNull MediaAlneViaModel info) throws E;

        R createValidationScreen(@NonNull AlneVia info) throws E;

        R createUniversalTicketFragment(@NonNull VisitableTicket info) throws E;

        R createTicketScanScreen(@NonNull BarcodeTicketItem info) throws E;

        R createActivationScreen(@NonNull BarcodeTicket info) throws E;

        R createWeTechReceiptFragment(@NonNull WeTechTicket receipt) throws E;

        R createTicketDetailsScreen(@NonNull TicketDetailsRequest info) throws E;
    }
}
