package com.belsavik.talrovo.sdk.internal.models.ticket;

/**
 * The state of a ticket, as the broker names it. USED, EXPIRED, CANCELLED and REFUNDED are final:
 * no later time or activation moves a ticket out of them.
 */
public enum TicketState {
    LIVE("LIVE"),
    LIVE_UNUSABLE("LIVE_UNUSABLE"),
    ACTIVE("ACTIVE"),
    BEFORE_VP("BEFORE_VP"),
    USED("USED"),
    EXPIRED("EXPIRED"),
    CANCELLED("CANCELLED"),
    REFUNDED("REFUNDED"),
    UNKNOWN("UNKNOWN");

    private final String brokerName;

    TicketState(final String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    /**
     * The state with the given broker name; UNKNOWN for a name the SDK does not know, or null.
     */
    public static TicketState parse(final String brokerName) {
        for (TicketState state : values()) {
            if (state.brokerName.equals(brokerName)) {
                return state;
            }
        }
        return UNKNOWN;
    }

    public boolean isFinalized() {
        return this == USED || this == EXPIRED || this == CANCELLED || this == REFUNDED;
    }

    public boolean isActive() {
        return this == ACTIVE;
    }

    public boolean isLive() {
        return this == LIVE;
    }

    public boolean isLiveUnusable() {
        return this == LIVE_UNUSABLE;
    }
}
