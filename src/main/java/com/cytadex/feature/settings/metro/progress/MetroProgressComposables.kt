package com.cytadex.feature.settings.metro.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.passportparking.mobile.transit.jta.R

/**
 * Shared composable lambda instances for the metro progress screen's content slot.
 */
object MetroProgressComposables {

    /** While the metro changes: a progress indicator. */
    @JvmField
    val emptyStateLambda: @Composable () -> Unit = { CircularProgressIndicator() }

    /** The metro changed: a check mark. */
    @JvmField
    val pagerItemLambda: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_check_mark_circ_44_good), contentDescription = null)
    }

    /** The change failed: a cross on a circle of the surface colour. */
    @JvmField
    val errorLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_x_24), null,
            Modifier.background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
            tint = MaterialTheme.colorScheme.onSurface)
    }
}
