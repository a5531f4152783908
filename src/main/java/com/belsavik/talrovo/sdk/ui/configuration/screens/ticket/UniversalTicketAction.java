/*
 * Immutable description of one action for a universal ticket: an icon drawable resource id, a
 * title, an important flag and the listener for clicks, each fixed at construction.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class UniversalTicketAction {

    private final int iconDrawableId;

    @NonNull
    private final String title;

    private final boolean important;

    @NonNull
    private final OnTicketActionClickListener onTicketActionClickListener;

    /**
     * Shorthand that passes important as false to the full constructor, so an action is not
     * important unless the four-argument form is used.
     */
    public UniversalTicketAction(@DrawableRes final int iconDrawableId,
                                 @NonNull final String title,
                                 @NonNull final OnTicketActionClickListener onTicketActionClickListener) {
        this(
                iconDrawableId,
                title,
                false,
                onTicketActionClickListener
        );
    }

    public UniversalTicketAction(@DrawableRes final int iconDrawableId,
                                 @NonNull final String title,
                                 final boolean important,
                                 @NonNull final OnTicketActionClickListener onTicketActionClickListener) {
        this.iconDrawableId = iconDrawableId;
        this.title = title;
        this.important = important;
        this.onTicketActionClickListener = onTicketActionClickListener;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    @NonNull
    public OnTicketActionClickListener getOnTicketActionClickListener() {
        return onTicketActionClickListener;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
