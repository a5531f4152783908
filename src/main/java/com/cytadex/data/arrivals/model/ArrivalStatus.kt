/*
 * Lists the punctuality states of an arrival, from unknown to canceled, with a coder built over
 * all five constants.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class ArrivalStatus {
    UNKNOWN, ON_TIME, DELAY, AHEAD_OF_TIME, CANCELED;

    class ArrivalStatusCoder(type: Class<ArrivalStatus>?, vararg constants: ArrivalStatus) : ObjectCoder<ArrivalStatus>(type, *constants)

    companion object {
        @JvmField val Coder = ArrivalStatusCoder(ArrivalStatus::class.java, UNKNOWN, ON_TIME, DELAY, AHEAD_OF_TIME, CANCELED)
    }
}
