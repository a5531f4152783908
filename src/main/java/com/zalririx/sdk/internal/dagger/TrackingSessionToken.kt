package com.zalririx.sdk.internal.dagger

/** The tracking token that the tracker calls carry: the text the token store keeps. */
typealias TrackingSessionToken = String
