/*
 * Carries a count and the boolean it was posted with; both are final and set once in the
 * constructor.
 */
package com.dorrono.ecsdk.database.events;

/** Posted with a message count. */
public class ECDBMessagesCountEvent {

    public final int count;

    public final boolean unreadFilter;

    public ECDBMessagesCountEvent(int count, boolean unreadFilter) {
        this.count = count;
        this.unreadFilter = unreadFilter;
    }
}
