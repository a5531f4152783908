package com.cytadex.navigation;

/**
 * How close the traveller is to the end of the current leg, as a progress event reports it.
 */
public enum ArrivalState {

    TRAVELLING,

    ARRIVING_SOON,

    ARRIVAL_IMMINENT,

    DISEMBARK,

    ARRIVED
}
