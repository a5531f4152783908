/*
 * Lists the reasons a checkout can carry; kotlinx.serialization writes and reads each constant
 * under the name in its @SerialName, not the Kotlin constant name.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CheckoutReason {
    @SerialName("backendAutoClose") BACKEND_AUTO_CLOSE,

    @SerialName("backendZombieClose") BACKEND_ZOMBIE_CLOSE,

    @SerialName("beOut") BE_OUT,

    @SerialName("trackingIdle") TRACKING_IDLE,

    @SerialName("userAction") USER_ACTION,

    @SerialName("closedElsewhere") CLOSED_ELSEWHERE;
}
