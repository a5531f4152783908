/*
 * Holds twelve ComposableLambdaImpl values, created together when the object is first used, each
 * from false, a fixed integer and a content object. @JvmField exposes each one as a plain static
 * field with no getter. SmsTicketsScreenContent hands ticketsTextLambda, ticketsHeaderLambda and
 * ticketsFooterLambda to ActionLayout, and FullAlertMessageContent uses ticketsDismissLambda as
 * its button content.
 */
package com.cytadex.feature.ticketing.sms

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityTicketsContent
import com.cytadex.feature.accessibility.AccessibilityWalkOptionsContent
import com.cytadex.feature.environment.EnvironmentLambdaC
import com.cytadex.feature.settings.metro.MetroSettingsSectionLambda
import com.cytadex.feature.settings.metro.SettingsSlotContent

object SmsTicketsComposables {

    /**
     * ticketsAlertLambda and ticketsHeaderLambda use the same AccessibilityTicketsContent class,
     * with arguments 2 and 3.
     */
    @JvmField
    val ticketsAlertLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 2080565708, AccessibilityTicketsContent(2))

    @JvmField
    val ticketsButtonLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1254171729, CarpoolCar(0))

    @JvmField
    val ticketsMenuLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1497708592, SettingsSlotContent(1))

    @JvmField
    val ticketsCardLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1022800892, EnvironmentLambdaC(1))

    @JvmField
    val ticketsDialogLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -2066648115, MetroSettingsSectionLambda(1))

    @JvmField
    val ticketsPagerLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 2007705911, androidx.compose.foundation.pager.b_2(8, 0.toByte()))

    @JvmField
    val ticketsTextLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -2109444367, androidx.compose.foundation.text.d_2(4))

    @JvmField
    val ticketsHeaderLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 2014683472, AccessibilityTicketsContent(3))

    @JvmField
    val ticketsFooterLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1843844015, AccessibilityWalkOptionsContent(3))

    /**
     * Content of the button that FullAlertMessageContent places under DoNotShowAgainRow; its click
     * object there is built from onSendClick and onClose.
     */
    @JvmField
    val ticketsDismissLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -229304402, SmsTicketsButtonContent(0))

    @JvmField
    val ticketsSendLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, 1804388487, SmsTicketsDialogButtonContent(0))

    @JvmField
    val ticketsCancelLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -166893861, SmsTicketsMenuContent(0))
}
