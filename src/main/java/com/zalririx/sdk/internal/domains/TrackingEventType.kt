/*
 * Enumerates kinds of tracking event; it carries no serialization annotations here.
 */
package com.zalririx.sdk.internal.domains

enum class TrackingEventType {
    POSITION,
    ACTIVITY,
    WARNING,
    CHECKOUT,
    CLOSED,
    TICKET_CLOSED,
    TICKET_OPENED,
    SYNC_FAILURE,
    POWER,
    CONNECTIVITY,
    HEARTBEAT,
    LIFE_CYCLE,
    CLOCK_INFO,
    BEACON_SCAN,
    DATA,
}
