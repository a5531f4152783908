/*
 * Holds the text and icon slot lambdas that the pay button passes to ExtendedFloatingActionButton.
 * Because they are object-level vals, each composition reuses the same lambda instances.
 */
package com.cytadex.feature.payment.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.passportparking.mobile.transit.jta.R

/**
 * Composable content used in PayFab components.
 */
internal object PayFabComposables {

    val textContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.pay_fab_text))
    }

    /**
     * With a null contentDescription, the icon is left undescribed beside the text label.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_pay_fab_wallet),
            contentDescription = null,
        )
    }
}
