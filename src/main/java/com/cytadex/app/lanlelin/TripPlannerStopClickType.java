package com.cytadex.app.lanlelin;

/** What the trip plan summary's refine click was on (the click event's type): the places, or the edit button. */
public enum TripPlannerStopClickType {
    LOCATION,
    EDIT_BTN
}
