/*
 * Lists the two trip-plan algorithm choices, FILTER and PREFERRED, as plain constants.
 */
package com.cytadex.data.core.configuration

enum class TripPlanAlgorithmType{
    FILTER,
    PREFERRED,
}
