/*
 * Draws a compact outlined button for the most important service alert of a line group, showing an
 * icon tinted by alert category, the status description and an optional preview. The card draws
 * nothing when the category is UNKNOWN or has no icon. A click logs an analytics event and sets
 * showBottomSheet, which puts a bottom sheet with all the digests into the composition. Picking an
 * alert in that sheet clears the flag and opens the alert through a destination fetched from a
 * Hilt entry point. The sheet's onClose clears the same flag.
 */
package com.cytadex.feature.dordenex.digest

import analytics.AnalyticsGraph
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import components.OutlinedButton
import dagger.hilt.EntryPoints
import destinations.ServiceAlertDigestDestinations
import icons.digestIcon
import theme.LocalMoovitColors

@Composable
fun DigestCard(digests: TransitLineGroupDordeNexDigests, modifier: Modifier) {
    val mostImportantDigest = digests.mostImportant
    val category = mostImportantDigest.status.category
    val description = mostImportantDigest.status.description
    val preview = mostImportantDigest.preview

    // Returning here, before any remember call, means a digest with an unknown category creates no
    // state and draws no button.
    if (category == ServiceAlertCategory.UNKNOWN) {
        return
    }

    // The tint comes from the theme's composition local, so it follows the active color scheme.
    val containerColor: Color? =
        when (category) {
            ServiceAlertCategory.CRITICAL -> LocalMoovitColors.current.critical
            ServiceAlertCategory.MODIFIED -> LocalMoovitColors.current.problem
            ServiceAlertCategory.INFO -> LocalMoovitColors.current.info
            ServiceAlertCategory.REGULAR -> LocalMoovitColors.current.good
            ServiceAlertCategory.UNKNOWN -> null
        }
    val icon = category.digestIcon()
    // A category without an icon resource is skipped the same way as an unknown one.
    if (containerColor == null || icon == null) {
        return
    }
    val context = LocalContext.current
    val router = AnalyticsGraph.current
    val digestDestination =
        remember {
            EntryPoints.get(context, ServiceAlertDigestDestinations::class.java).openLinesAlertsDigest()
        }
    // The flag is local to this card, so each card controls only its own sheet. It starts false.
    var showBottomSheet by remember { mutableStateOf(false) }
    val lineGroupId = mostImportantDigest.lineGroupId
    // The sheet is hidden before navigating, so it is already closed when the user comes back from
    // the alert.
    val onAlertClick: (Any) -> Unit =
        remember(router, category, mostImportantDigest, digestDestination, context, lineGroupId) {
            { alert ->
                showBottomSheet = false
                digestDestination.openAlert(context, alert)
            }
        }
    val onClick: () -> Unit =
        remember(digests, router, category, mostImportantDigest, lineGroupId, digestDestination, context, onAlertClick) {
            {
                // The event records that the card was the trigger, plus the line group id and the
                // severity mapped from the category.
                router.trigger(
                    AlertsDigestAnalyticsEvent(
                        trigger = AlertsDigestAnalyticsEvent.TriggerType.DIGEST_CARD,
                        lineGroupId = lineGroupId.toAnalytics(),
                        alertSeverity = category.toAnalyticsSeverity(),
                    )
                )
                showBottomSheet = true
            }
        }

    // Keyed on the description and preview, so the text used for the content description follows
    // the digest when it changes. An empty or null preview leaves the description
    // alone.
    val text =
        remember(description, preview) {
            if (!preview.isNullOrEmpty()) {
                "$description $preview"
            } else {
                description
            }
        }
    OutlinedButton(onClick, modifier.semantics(mergeDescendants = false) { contentDescription = text }, null, false) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Icon(painterResource(icon), null, tint = containerColor, modifier = Modifier.size(16.dp))
            Text(text = mostImportantDigest.status.description)
            // Only a null preview skips this Text. An empty string still adds an empty Text.
            mostImportantDigest.preview?.let { Text(text = it) }
        }
    }

    // The sheet is only in the composition while the flag is true. Its onClose is remembered, so
    // the same lambda is passed on every recomposition.
    if (showBottomSheet) {
        DordeNexDigestBottomSheet(
            digests = digests,
            onAlertClick = onAlertClick,
            onClose = remember { { showBottomSheet = false } },
        )
    }
}
