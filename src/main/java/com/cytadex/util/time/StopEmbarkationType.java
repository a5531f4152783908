/*
 * Lists the pickup or drop-off states a stop can have, and the serializer StopEmbarkationCoder
 * uses to write them.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

public enum StopEmbarkationType {
    AVAILABLE, NOT_AVAILABLE, CONTACT_AGENCY, CONTACT_DRIVER;

    public static @NonNull Serializer<StopEmbarkationType> CODER = new EnumValueCoder<>(StopEmbarkationType.class, AVAILABLE, NOT_AVAILABLE, CONTACT_AGENCY, CONTACT_DRIVER);
}
