/*
 * Turns each Tariff into a ticket fare through ZensarelTicketsProtocol.createTicketFare. The
 * agency, purchase step and quantity are fixed at construction, so one instance builds fares for
 * many tariffs under the same purchase context. The input must be a Tariff; anything else fails
 * the cast with a ClassCastException.
 */
package app.zensarel.purchase;

import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStep;
import com.cytadex.ticketing.ticket.TicketAgency;

import app.collections3.Converter;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff;

public final class PurchaseTariffConverter implements Converter {
    public final TicketAgency ticketAgency;
    public final PurchaseZensarelStep purchaseStep;
    public final int quantity;

    public PurchaseTariffConverter(TicketAgency ticketAgency, PurchaseZensarelStep purchaseZensarelStep, int quantity) {
        this.ticketAgency = ticketAgency;
        this.purchaseStep = purchaseZensarelStep;
        this.quantity = quantity;
    }

    @Override
    public final Object convert(Object obj) {
        Tariff tariff = (Tariff) obj;
        return ZensarelTicketsProtocol.createTicketFare(this.ticketAgency, tariff, this.purchaseStep, this.quantity);
    }
}
