/*
 * Builds button-content lambdas for dialogs. Each returns a composable row body that shows one
 * Text: either the given string or the action label of a carpool provider.
 */
package com.cytadex.feature.settings.metro.progress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui2.ButtonSpec as ButtonStyle
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.tripplan.model.leg.CarpoolProvider

/** Button content showing the given text. */
fun dialogButtonContent(content: String): @Composable RowScope.(ButtonStyle) -> Unit = {
    Text(
        text = content
    )
}

/** Button content showing the dialog action of the given carpool provider. */
fun carpoolDialogButtonContent(content: CarpoolProvider): @Composable RowScope.(ButtonStyle) -> Unit = {
    Text(
        text = content.dialogActionText()
    )
}

/**
 * Only WAZE has its own label; every other provider falls back to the generic go-to-provider
 * action string.
 */
@Composable
private fun CarpoolProvider.dialogActionText(): String =
    when (this) {
        CarpoolProvider.WAZE -> stringResource(R.string.carpool_waze_dialog_action)
        else -> stringResource(R.string.carpool_goto_provider_dialog_action)
    }
