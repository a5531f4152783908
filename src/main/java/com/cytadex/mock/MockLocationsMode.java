package com.cytadex.mock;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;

/**
 * The mode is used to indicate in what mode to send location mocks.
 */
public enum MockLocationsMode {
    NONE("Disabled"),
    GENERATED("Generated from path"),
    MANUAL("Manual");

    /**
     * The coder is built from values(), so reordering or removing constants may change how stored
     * modes decode.
     */
    public static final EnumValueCoder<MockLocationsMode> CODER = new EnumValueCoder<>(MockLocationsMode.class, values());

    @NonNull
    private final String name;

    /**
     * The label is a display text only; toString returns it instead of the constant name.
     */
    MockLocationsMode(@NonNull String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public String toString() {
        return name;
    }
}
