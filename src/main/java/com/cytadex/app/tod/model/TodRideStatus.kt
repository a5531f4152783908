package com.cytadex.app.tod.model

/** Where an on-demand ride stands. */
enum class TodRideStatus {
    ACTIVE,
    FUTURE,
    COMPLETED,
    CANCELLED,
    DECLINED,
    PASSENGER_NOT_SHOWN,
}
