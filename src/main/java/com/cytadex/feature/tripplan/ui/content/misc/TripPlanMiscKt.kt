/*
 * Shared composables for trip-plan screens: small building blocks (a pill-shaped button, the end
 * arrow image and body text in theme colors), the pay floating action button and duration
 * formatting. The text helpers read color and typography from composition locals, so they follow
 * the active theme. TripPlanPayButton shows nothing for NONE. For ANIMATED_FAB it starts
 * collapsed, then a one-time effect expands it and calls onAnimationEnded. Every state that shows
 * the button also reports an impression analytics event. formatDuration splits a duration string
 * into a numeric span and a unit span and styles each separately.
 */
package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import app.analytics.ReportAnalyticsEvent
import app.cardview.ImageResource
import app.theme.LocalIsPremium
import app.theme.LocalCytadexColors
import app.theme.LocalCytadexTypography
import app.theme.contentColors
import app.theme.defaultColor
import app.ui2.Button
import app.ui2.ButtonContent
import app.ui2.ButtonDefaults
import app.ui2.buttonColors

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.domain.icu.measure.FormattedDurationUnit
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState

import kotlinx.collections.immutable.persistentMapOf

@Composable
internal fun Pill(
    containerColor: Color,
    contentColor: Color,
    text: String,
    modifier: Modifier,
    icon: ImageResource? = null,
    iconTint: Color? = null,
) {
    Button(
        style = ButtonDefaults.style(
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
            shape = ButtonDefaults.Shape,
            minHeight = ButtonDefaults.MinHeight,
            iconSize = ButtonDefaults.IconSize,
            textStyle = LocalCytadexTypography.current.caption,
        ),
        colors = buttonColors(containerColor, contentColor),
        modifier = modifier,
        content = { ButtonContent(icon = icon, iconTint = iconTint, text = text) },
    )
}

@Composable
internal fun EndArrowIcon(modifier: Modifier) {
    // Premium users get the premium arrow. Otherwise the null falls through the elvis to the
    // standard drawable.
    val premiumArrowResId = if (LocalIsPremium.current) DrawableResources.img_end_arrow_extending_premium else null
    Image(
        painter = painterResource(premiumArrowResId ?: DrawableResources.img_end_arrow_extending),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
internal fun DistanceText(
    distanceMeters: Int,
    distanceText: String,
    modifier: Modifier = Modifier,
    color: Color = defaultColor(contentColors(LocalCytadexColors.current)),
) {
    StyledText(
        text = stringResource(distanceMeters, distanceText),
        modifier = modifier,
        color = color,
    )
}

@Composable
internal fun TextWithInlineContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    inlineContent: jg0.c_2<String, InlineTextContent> = persistentMapOf(),
) {
    val style = LocalCytadexTypography.current.body
    Text(
        text = text,
        modifier = modifier,
        color = defaultColor(contentColors(LocalCytadexColors.current)),
        inlineContent = inlineContent,
        style = style,
    )
}

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = defaultColor(contentColors(LocalCytadexColors.current)),
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = LocalCytadexTypography.current.body,
    )
}

@Composable
internal fun TripPlanPayButton(
    modifier: Modifier,
    uiState: TripPlanPayButtonUiState,
    onAnimationEnded: () -> Unit,
    onClick: () -> Unit,
) {
    // Returning here, before any remember or effect, means the NONE state neither draws the button
    // nor reports an impression.
    if (uiState == TripPlanPayButtonUiState.NONE) return
    val doneClicked = uiState == TripPlanPayButtonUiState.ANIMATED_FAB
    // The animated variant starts collapsed and expands once shown.
    val visibilityState = remember { mutableStateOf(!doneClicked) }
    val hapticFeedback = LocalHapticFeedback.current
    ExtendedFloatingActionButton(
        { TripPlanPayButtonText() },
        { TripPlanPayButtonIcon() },
        {
            // The haptic feedback fires before the caller's click handler runs.
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        },
        modifier,
        visibilityState.value,
        CircleShape,
        Color.Transparent,
        Color.Transparent,
        FloatingActionButtonDefaults.elevation(),
    )
    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
    eventBuilder.put(AnalyticsAttributeKey.TYPE, "pay_fab_impression")
    val event = eventBuilder.build()
    // The builder creates a new event on every recomposition. Keying remember on the event key and
    // attributes hands ReportAnalyticsEvent the first instance for as long as those stay equal.
    val impressionEvent = remember(event.eventKey, event.attributes) { event }
    ReportAnalyticsEvent(impressionEvent)
    if (doneClicked) {
        // Keyed on Unit, this runs once each time the composable enters composition in the
        // ANIMATED_FAB state. Setting the flag expands the button, and onAnimationEnded is called
        // in the same step, right after the flag is set.
        LaunchedEffect(Unit) {
            visibilityState.value = true
            onAnimationEnded()
        }
    }
}

// Styles the numeric part of the duration text and, separately, its unit part.
@Composable
internal fun formatDuration(durationUnit: FormattedDurationUnit): AnnotatedString? {
    val value = durationUnit.value
    val durationString = durationUnit.text
    val indices = durationUnit.valueRange
    // A zero or negative value yields null, so the caller gets no duration text.
    if (value <= 0L) {
        return null
    }
    // The unit is the text outside the numeric range, on whichever side it lies.
    val unitRange = if (indices.isEmpty()) {
        0 until durationString.length
    } else if (indices.first > 0) {
        0 until indices.first
    } else {
        indices.last + 1 until durationString.length
    }
    return buildAnnotatedString {
        append(durationString)
        if (!indices.isEmpty()) {
            val boldStyle = LocalCytadexTypography.current.h6.toSpanStyle()
            // The addStyle end index is exclusive, so last + 1 is needed to include the final
            // digit.
            addStyle(boldStyle, indices.first, indices.last + 1)
        }
        val subtle2Style = LocalCytadexTypography.current.footnote.toSpanStyle()
        // The unit style is applied even when no numeric range exists, and then it covers the
        // whole string.
        addStyle(subtle2Style, unitRange.first, unitRange.last + 1)
    }
}
