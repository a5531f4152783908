package com.cytadex.navigation.event;

import androidx.annotation.NonNull;

/** The navigation service started following a navigable. */
public final class NavigationStartEvent extends NavigationEvent {

    @NonNull
    @Override
    public String toString() {
        return "NavigationStartEvent{time=" + time + '}';
    }
}
