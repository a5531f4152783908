package ticketing.requests;

/** The receipt status of a ticket bought through a provider's own purchase (no provider in the app makes one). */
public final class ReceiptStatusResult {
}
