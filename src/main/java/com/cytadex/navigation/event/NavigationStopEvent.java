package com.cytadex.navigation.event;

import androidx.annotation.NonNull;

import com.cytadex.navigation.NavigationStopReason;

/** The navigation service stopped following a navigable, for the given reason. */
public final class NavigationStopEvent extends NavigationEvent {

    @NonNull
    public final NavigationStopReason reason;

    /** Who or what asked for the stop (e.g. "user_terminated"), or null. */
    public final String source;

    public NavigationStopEvent(@NonNull NavigationStopReason reason, String source) {
        this.reason = reason;
        this.source = source;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationStopEvent{reason=" + reason + ", source=" + source + '}';
    }
}
