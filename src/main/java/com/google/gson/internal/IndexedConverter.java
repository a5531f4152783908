package com.google.gson.internal;

import app.collections3.ThrowingFunction;

import com.google.gson.JsonArray;

/**
 * Converter of the app whose variant picks the conversion: 13 turns the organizations that the
 * messaging sdk's join request answers with into whether any organization was joined.
 */
public final class IndexedConverter implements ThrowingFunction<Object, Object> {

    public final int variant;

    public IndexedConverter(int variant) {
        this.variant = variant;
    }

    @Override
    public Object convert(Object value) {
        switch (variant) {
            case 13:
                // A join answer without organizations stays null, which its caller takes as a failure.
                return value == null ? null : Boolean.valueOf(((JsonArray) value).size() > 0);
            default:
                throw new IllegalArgumentException("Unknown converter variant: " + variant);
        }
    }
}
