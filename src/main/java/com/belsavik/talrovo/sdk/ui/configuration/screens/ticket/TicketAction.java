/*
 * Holds an action's title and the listener to invoke when it is clicked, both read through
 * getters.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import androidx.annotation.NonNull;

public class TicketAction {

    @NonNull
    private String title;

    @NonNull
    private OnTicketActionClickListener onTicketActionClickListener;

    @NonNull
    public OnTicketActionClickListener getOnTicketActionClickListener() {
        return onTicketActionClickListener;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
