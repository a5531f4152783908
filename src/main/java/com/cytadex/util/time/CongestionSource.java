/*
 * Names where a congestion reading came from (a sensor, a user or a prediction), plus its
 * serializer.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

public enum CongestionSource {
    SENSOR, USER, PREDICTION;

    @NonNull
    public static Serializer<CongestionSource> CODER = new EnumValueCoder<>(CongestionSource.class, SENSOR, USER, PREDICTION);
}
