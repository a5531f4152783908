package com.cytadex.metro

import serialization.ObjectCoder

/**
 * The kinds of report users file about a line or a stop, as the server numbers them for lines
 * (MVUserReportLineCategoryType) and stops (MVUserReportStopCategoryType); a metro lists the ones
 * it takes for each.
 */
enum class ReportCategoryType {
    LINE_CROWDEDNESS,
    LINE_LATE_DELAY,
    LINE_CLEANLINESS,
    LINE_DRIVERS_RANK,
    LINE_LINE_DIDNT_STOP,
    LINE_INCIDENT,
    LINE_MISSING,
    LINE_OUT_OF_SERVICE,
    LINE_PLATFORM_CHANGE,
    LINE_ROUTE_CHANGE,
    LINE_TEMPERATURE,
    STOP_CROWDEDNESS,
    STOP_CLEANLINESS,
    STOP_FACILITY_CONDITION,
    STOP_HAPPENING,
    STOP_INCIDENT,
    STOP_INCORRECT_LOCATION,
    STOP_MISSING_LINE,
    STOP_STATION_CLOSED;

    companion object {
        /** Written by position, so a metro's stored categories read back only while the order stays. */
        @JvmField
        val CODER: ObjectCoder<ReportCategoryType> = ObjectCoder(ReportCategoryType::class.java, values())
    }
}
