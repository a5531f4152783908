package com.cytadex.map;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;

/**
 * The map implementations, each named by the class of its factory (loaded by reflection, so a type
 * whose factory is not in the app falls back to NUTITEQ).
 */
public enum MapImplType {
    NUTITEQ("com.cytadex.map.nutiteq.NutiteqMapsFactory"),
    GOOGLE("com.cytadex.map.google.GoogleMapsFactory");

    /**
     * Stored codes follow the order given here: new types go at the end.
     */
    public static final EnumValueCoder<MapImplType> CODER = new EnumValueCoder<>(MapImplType.class, NUTITEQ, GOOGLE);

    @NonNull
    public final String factoryClassName;

    MapImplType(@NonNull String factoryClassName) {
        this.factoryClassName = factoryClassName;
    }
}
