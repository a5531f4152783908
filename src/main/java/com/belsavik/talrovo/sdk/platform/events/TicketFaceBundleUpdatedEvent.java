package com.belsavik.talrovo.sdk.platform.events;

/**
 * Sent when new ticket faces were unpacked, so shown tickets can be drawn again.
 */
public class TicketFaceBundleUpdatedEvent implements Event {
}
