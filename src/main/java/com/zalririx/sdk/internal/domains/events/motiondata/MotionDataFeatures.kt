/*
 * Holds named motion metrics stamped with a fixed feature version; the companion factory builds it
 * from a MotionMetric list.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.services.motionData.domain.MotionMetric
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("features")
internal class MotionDataFeatures (
    val version: String,
    val computedFeatures: Map<String, Float>
){
    companion object {
        const val VERSION_CODE = "0.0.5"

        /**
         * associate keeps the last value when two metrics share a name.
         */
        fun fromDataFeatureList(dataFeatureList: List<MotionMetric>): MotionDataFeatures =
            MotionDataFeatures(VERSION_CODE, dataFeatureList.associate { it.name to it.value })
    }
}
