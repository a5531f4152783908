/*
 * Marks an intermediate location as implicit or explicit; CODER is built from every constant for
 * binary serialization.
 */
package com.cytadex.tripplanner

import app.serialization.EnumValueCoder

enum class TripPlannerIntermediateLocationType {
    IMPLICIT,
    EXPLICIT;

    companion object {
        @JvmField
        val CODER = EnumValueCoder(TripPlannerIntermediateLocationType::class.java, *values())
    }
}
