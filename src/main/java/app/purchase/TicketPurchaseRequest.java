package app.purchase;

/** A ticket purchase that a provider makes itself (no provider in the app does). */
public final class TicketPurchaseRequest {
}
