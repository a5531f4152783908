/*
 * Renders one caption line for a taxi option and passes a TAXI_EXPOSED analytics event to
 * TrackAnalyticsEvent. Both composables follow the same path. Each checks whether the provider's
 * app is installed and builds the event from the provider and that flag. It hands over a
 * remembered copy of the event, then fills the metadata's format string with two values in the
 * chosen locale. The future pickup row shows the result as plain text, and the imminent row also
 * sets the waiting time in the strong caption style.
 */
package app.ralrinex

import analytics.flow.TrackAnalyticsEvent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.LocalCytadexThemeDefault
import app.theme.emphasisLow
import app.theme.surfaceTint
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.feature.tripplan.model.TaxiFuturePickupMetadata
import com.cytadex.feature.tripplan.model.TaxiImminentMetadata

@Composable
fun TaxiMetaDataRow(metaData: TaxiFuturePickupMetadata, modifier: Modifier) {
    // The install check runs on each recomposition, and its result becomes the TAXI_APP_INSTALLED
    // attribute, so the event varies with the device as well as the provider.
    val isTaxiApplicationInstalled = LocaleUtils.isAppInstalled(LocalContext.current, metaData.providerApplicationId)
    val analyticsEvent =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_EXPOSED)
            .apply {
                putString(AnalyticsAttributeKey.PROVIDER, metaData.providerAnalytic)
                putBoolean(AnalyticsAttributeKey.TAXI_APP_INSTALLED, isTaxiApplicationInstalled)
            }
            .build()
    // A new event object is built on every recomposition, but remember, keyed on the key and
    // attributes, keeps handing TrackAnalyticsEvent the first instance while those compare equal,
    // and gives a new one once the provider or install flag changes.
    TrackAnalyticsEvent(
        remember(analyticsEvent.key, analyticsEvent.attributes) { analyticsEvent }
    )

    // Arguments are positional: metaData.format consumes the pickup time text first and the
    // address second, and formatting uses the locale from LocaleUtils.
    val metaDataText = String.format(
        LocaleUtils.getLocale(LocalContext.current),
        metaData.format,
        metaData.pickupTimeText,
        metaData.pickupAddress
    )
    Text(
        text = metaDataText,
        modifier = modifier,
        color = LocalCytadexColors.current.surfaceTint.emphasisLow(),
        style = LocalCytadexThemeDefault.current.caption
    )
}

@Composable
fun TripPlanTaxiMetaDataRow(metaData: TaxiImminentMetadata, modifier: Modifier) {
    val isTaxiApplicationInstalled = LocaleUtils.isAppInstalled(LocalContext.current, metaData.providerApplicationId)
    val analyticsEvent =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_EXPOSED)
            .apply {
                putString(AnalyticsAttributeKey.PROVIDER, metaData.providerAnalytic)
                putBoolean(AnalyticsAttributeKey.TAXI_APP_INSTALLED, isTaxiApplicationInstalled)
            }
            .build()
    TrackAnalyticsEvent(
        remember(analyticsEvent.key, analyticsEvent.attributes) { analyticsEvent }
    )

    val metaDataText = String.format(
        LocaleUtils.getLocale(LocalContext.current),
        metaData.imminentFormat,
        metaData.approximateWaitingTimeText,
        metaData.pickupAddress
    )


    Text(
        text = buildAnnotatedString {
            append(metaDataText)
            // The strong caption style spans only the waiting time text, where it appears.
            val waitingTimeStart = metaDataText.indexOf(metaData.approximateWaitingTimeText)
            if (waitingTimeStart >= 0) {
                addStyle(
                    LocalCytadexThemeDefault.current.captionStrong.toSpanStyle(),
                    waitingTimeStart,
                    waitingTimeStart + metaData.approximateWaitingTimeText.length
                )
            }
        },
        modifier = modifier,
        color = LocalCytadexColors.current.surfaceTint.emphasisLow(),
        style = LocalCytadexThemeDefault.current.caption
    )
}
