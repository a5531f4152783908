/*
 * Builds the screen body from the ContentPadding it is given by calling ActionLayout. ActionLayout
 * gets three fixed lambdas from SmsTicketsComposables and two made by
 * ComposableLambdas.rememberLambda. One of those wraps FullAlertMessageContent with
 * phoneNumberState and both callbacks, and the other wraps SmsTicketsAlertContent kind 0 with
 * context and uiState. When p() rejects the flags, E() runs instead.
 */
package com.cytadex.feature.ticketing.sms

import app.ui.components.ActionLayout
import android.content.Context
import app.compose.lambda.ComposableLambdas
import functions.ComposableFunction3
import layoutkit.ContentPadding

class SmsTicketsScreenContent(
    private val context: Context,
    private val phoneNumberState: androidx.compose.runtime.m1_2,
    private val uiState: SmsTicketsUiState,
    private val onClose: () -> Unit,
    private val onSendClick: (Boolean) -> Unit,
) : ComposableFunction3<ContentPadding, androidx.compose.runtime.m_2, Int, Unit> {

    override fun invoke(paddingValues: ContentPadding, composer: androidx.compose.runtime.m_2, intValue: Int) {
        var bits = intValue
        // Only L() on paddingValues decides between 4 and 2; there is no bit 8 branch here.
        if ((bits and 6) == 0) {
            bits = bits or
                    if (composer.L(paddingValues)) 4 else 2
        }
        if (composer.p(
                bits and 1,
                (bits and 19 != 18),
            )
        ) {
            ActionLayout(
                null,
                paddingValues,
                SmsTicketsComposables.ticketsTextLambda,
                SmsTicketsComposables.ticketsHeaderLambda,
                SmsTicketsComposables.ticketsFooterLambda,
                ComposableLambdas.rememberLambda(
                    1673004558,
                    FullAlertMessageContent(
                        phoneNumberState,
                        onSendClick,
                        onClose,
                    ),
                    composer,
                ),
                ComposableLambdas.rememberLambda(
                    1502165101,
                    SmsTicketsAlertContent(
                        0,
                        context,
                        uiState,
                    ),
                    composer,
                ),
                composer,
                0x1b6d80 or (bits shl 3 and 112),
                1,
            )
        } else {
            composer.E()
        }
    }
}
