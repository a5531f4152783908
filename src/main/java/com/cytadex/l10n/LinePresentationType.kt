package com.cytadex.l10n

import serialization.ObjectCoder

/**
 * The screen a line is presented on; each agency's presentation config names a template per type.
 */
enum class LinePresentationType {
    ITINERARY,
    LINE_DETAIL,
    LINE_NEWS,
    LINE_SCHEDULE,
    STOP_DETAIL;

    companion object {
        /**
         * Codes a type by its position in the array, so new types go at the end.
         */
        @JvmField
        val CODER: ObjectCoder<LinePresentationType> = ObjectCoder(
            LinePresentationType::class.java,
            arrayOf(ITINERARY, LINE_DETAIL, LINE_NEWS, LINE_SCHEDULE, STOP_DETAIL),
        )
    }
}
