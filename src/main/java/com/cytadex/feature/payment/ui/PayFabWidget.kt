/*
 * Draws the pay floating button from view-model state. PayFabScreen collects the state, remembers
 * a PayFabClickAction built from composition locals, and hands both to PayFabContent.
 * PayFabContent draws nothing when Hidden. Otherwise it shows the extended button, overlays a
 * one-shot wallet animation when the state carries an animation id, and reports an impression.
 */
package com.cytadex.feature.payment.ui

import analytics.flow.LocalAnalyticsListener as LocalAnalyticsListenerProvider
import analytics.flow.TrackAnalyticsEvent as trackEvent
import app.analytics2.EventListener2
import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.payment.viewmodel.PayFabUiState
import com.cytadex.feature.payment.viewmodel.PayFabViewModel
import app.res.WalletBridge

/**
 * PayFab content.
 */
@Composable
fun PayFabScreen(
    modifier: Modifier = Modifier,
    walletBridge: WalletBridge,
    viewModel: PayFabViewModel = viewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates arrive only while
    // the screen is started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val analyticsRecorder: EventListener2 = LocalAnalyticsListenerProvider.current
    val context = LocalContext.current
    val feedback = LocalHapticFeedback.current
    // The action is rebuilt only when one of these four inputs changes, which keeps a stable
    // onClick across recompositions.
    val onClick = remember(analyticsRecorder, feedback, walletBridge, context) {
        PayFabClickAction(
            analyticsRecorder = analyticsRecorder,
            feedback = feedback,
            walletBridge = walletBridge,
            context = context,
        )
    }
    PayFabContent(
        modifier = modifier,
        uiState = uiState,
        onClick = onClick,
    )
}

/**
 * PayFab content.
 */
@Composable
fun PayFabContent(
    modifier: Modifier,
    uiState: PayFabUiState,
    onClick: () -> Unit,
) {
    // This returns before the Box and the impression tracking, so no impression is recorded while
    // hidden.
    if (uiState == PayFabUiState.Hidden) return

    // This is null unless the state is Visible with an id, and in that case no indicator is drawn.
    val animationId = (uiState as? PayFabUiState.Visible)?.animationId
    Box(modifier = modifier) {
        // The button sits 20.dp down inside the Box, while the indicator aligns to the Box's
        // top-end corner.
        ExtendedFloatingActionButton(
            text = PayFabComposables.textContent,
            icon = PayFabComposables.iconContent,
            onClick = { onClick() },
            modifier = Modifier.padding(top = 20.dp),
            expanded = true,
            shape = CircleShape,
        )
        if (animationId != null) {
            WalletAnimationIndicator(
                animationId = animationId,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }

    // A new event is built on every recomposition, but only the remembered copy below reaches
    // trackEvent.
    val builtEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
        set(AnalyticsAttributeKey.TYPE, "pay_fab_impression")
    }.build()
    // Keeps the same event instance while its key and attributes are unchanged.
    val impressionEvent = remember(builtEvent.eventKey.ordinal, builtEvent.attributes) { builtEvent }
    trackEvent(event = impressionEvent)
}

/**
 * Plays the wallet animated vector once when first composed.
 */
@Composable
fun WalletAnimationIndicator(
    @DrawableRes animationId: Int,
    modifier: Modifier,
) {
    // Keying on animationId drops the remembered atEnd flag and painter when the id changes, so a
    // new id plays from its start.
    key(animationId) {
        val image = AnimatedImageVector.animatedVectorResource(animationId)
        val atEnd = remember { mutableStateOf(value = false) }
        Image(
            painter = rememberAnimatedVectorPainter(animatedImageVector = image, atEnd = atEnd.value),
            contentDescription = null,
            modifier = modifier,
        )
        // This runs once per key block after first composition. Setting atEnd to true animates the
        // painter to its end state, and nothing sets it back.
        LaunchedEffect(key1 = Unit) {
            atEnd.value = true
        }
    }
}
