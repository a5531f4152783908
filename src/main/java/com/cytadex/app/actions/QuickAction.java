package com.cytadex.app.actions;

import androidx.fragment.app.Fragment;

import com.cytadex.app.actions.tripOnMap.ItineraryViewQuickAction;

import notifydriver.ItineraryNotifyDriverAction;
import sharing.ShareFragment;

/**
 * The quick actions of a screen's quick actions bar: each one's fragment is added by
 * {@link QuickActionsBinder} when the screen is a {@link #host}. An action whose fragment the app does
 * not have has the host {@code Void}, which no screen is, so it adds nothing.
 */
public enum QuickAction
{
    ITINERARY2_REPORT,
    ITINERARY2_SHARE(ItineraryProvider.class, ShareFragment.class),
    ITINERARY2_NAVIGATE,
    ITINERARY2_TICKETING,
    ITINERARY2_MOT,
    ITINERARY2_NOTIFY_DRIVER(ItineraryProvider.class, ItineraryNotifyDriverAction.class),
    ITINERARY2_TRIP_ON_MAP(ItineraryProvider.class, ItineraryViewQuickAction.class);

    /** The type that a screen must be for this action's fragment to be added to it */
    public final Class<?> host;

    public final Class<? extends Fragment> fragment;

    QuickAction()
    {
        this(Void.class, null);
    }

    QuickAction(Class<?> host, Class<? extends Fragment> fragment)
    {
        this.host = host;
        this.fragment = fragment;
    }
}
