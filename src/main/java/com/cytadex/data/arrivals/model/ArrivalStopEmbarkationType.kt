/*
 * Lists whether boarding at a stop is available, unavailable, or must be arranged with the agency
 * or driver, with a coder built over all four constants.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class ArrivalStopEmbarkationType {
    AVAILABLE, NOT_AVAILABLE, CONTACT_AGENCY, CONTACT_DRIVER;

    class ArrivalStopEmbarkationTypeCoder(type: Class<ArrivalStopEmbarkationType>?, vararg constants: ArrivalStopEmbarkationType) : ObjectCoder<ArrivalStopEmbarkationType>(type, *constants)

    companion object {
        @JvmField val Coder = ArrivalStopEmbarkationTypeCoder(
            ArrivalStopEmbarkationType::class.java,
            AVAILABLE, NOT_AVAILABLE, CONTACT_AGENCY, CONTACT_DRIVER
        )
    }
}
