package com.cytadex.navigation;

import app.serialization.EnumValueCoder;

/**
 * The location accuracy a navigable asks the navigation service for: ACCURATE while the server
 * wants every report, REGULAR otherwise.
 */
public enum RequestedNavigationMode {

    REGULAR,

    ACCURATE;

    public static final EnumValueCoder<RequestedNavigationMode> CODER = new EnumValueCoder<>(RequestedNavigationMode.class, values());
}
