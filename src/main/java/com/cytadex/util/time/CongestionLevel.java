/*
 * Ordered scale of how crowded something is, from EMPTY up to PACKED, with a serializer built over
 * its constants.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

public enum CongestionLevel {
    EMPTY, FEW, LOW, MED, HIGH, FULL, PACKED;

    @NonNull
    public static Serializer<CongestionLevel> CODER = new EnumValueCoder<>(CongestionLevel.class, EMPTY, FEW, LOW, MED, HIGH, FULL, PACKED);
}
