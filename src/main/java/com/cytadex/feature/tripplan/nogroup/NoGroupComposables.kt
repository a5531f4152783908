/*
 * Four composable lambdas, each built once when the object is first accessed, each from a fixed
 * integer and a content block. Only alertMessageContent's block is defined among these files.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.material3.c6_2
import androidx.compose.material3.d6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.ticketing.sms.SmsTicketsMenuContent

/**
 * Singleton holding the no-group composable lambdas.
 */
object NoGroupComposables {

    @JvmField
    val firstContent: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -1717001068,
        c6_2(3)
    )

    @JvmField
    val secondContent: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        115381142,
        d6_2(8)
    )

    /**
     * Despite the name, kind 0 of PreferenceContentLambda draws the empty error image, not a
     * message.
     */
    @JvmField
    val alertMessageContent: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -602044528,
        PreferenceContentLambda(0)
    )

    @JvmField
    val thirdContent: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        1541439633,
        SmsTicketsMenuContent(2)
    )
}
