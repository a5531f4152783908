package com.cytadex.navigation.event;

import androidx.annotation.NonNull;

/** The traveller came back onto the given leg after a deviation. */
public final class NavigationReturnEvent extends NavigationEvent {

    public final int legIndex;

    public NavigationReturnEvent(int legIndex) {
        this.legIndex = legIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationReturnEvent{legIndex=" + legIndex + '}';
    }
}
