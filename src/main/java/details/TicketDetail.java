package details;

import androidx.annotation.NonNull;

/**
 * A ticket held by a mobile-ticket SDK: the SDK instance that issued it and its id there.
 */
public final class TicketDetail {
    @NonNull
    public final String sdkName;
    @NonNull
    public final String ticketId;

    public TicketDetail(@NonNull String sdkName, @NonNull String ticketId) {
        this.sdkName = sdkName;
        this.ticketId = ticketId;
    }
}
