package com.belsavik.talrovo.sdk.jobs.config;

/**
 * The SDK features that the brand's agreement covers; a job whose feature is not covered refuses
 * to run. The host app hands them in with its SDK configuration.
 */
public class ApiEntitlements {

    private final boolean accountBasedTicketing;
    private final boolean geolocation;
    private final boolean ticketDetails;
    private final boolean universalTicket;
    private final boolean soleSalesChannel;

    public ApiEntitlements(
            final boolean accountBasedTicketing,
            final boolean geolocation,
            final boolean ticketDetails,
            final boolean universalTicket,
            final boolean soleSalesChannel) {
        this.accountBasedTicketing = accountBasedTicketing;
        this.geolocation = geolocation;
        this.ticketDetails = ticketDetails;
        this.universalTicket = universalTicket;
        this.soleSalesChannel = soleSalesChannel;
    }

    public boolean hasAccountBasedTicketing() {
        return accountBasedTicketing;
    }

    public boolean hasGeolocation() {
        return geolocation;
    }

    public boolean hasTicketDetails() {
        return ticketDetails;
    }

    public boolean hasUniversalTicket() {
        return universalTicket;
    }

    /**
     * Whether the SDK is the only channel that sells the brand's tickets.
     */
    public boolean isSoleSalesChannel() {
        return soleSalesChannel;
    }
}
