/*
 * Shows a taxi promotion dialog built from a TaxiPopupConfig. The HTML subtitle, with the promo
 * code formatted in when one is set, becomes the body text, and the config's button spec becomes
 * custom button colours. The title and image share the header row, and the bottom slot holds
 * DownloadTaxiDialogContent with the download callback. The whole dialog is composed inside
 * PopupAnalyticsFlow under the flow name "taxi_popup".
 */
package taxi.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.ui2.CytadexButtonColors
import app.ui2.rememberDefaultButtonColors
import com.cytadex.core.common.util.format as format2
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import analytics.flow.PopupAnalyticsFlow

@Composable
fun TaxiPopupDialog(
    onDismiss: () -> Unit,
    onDownloadClick: () -> Unit,
    taxiPopupConfig: TaxiPopupConfig,
    modifier: Modifier = Modifier
) {
    val gtsPopupFlow = "taxi_popup"
    val subtitle = taxiPopupConfig.subtitle
    // Both values come from taxiPopupConfig, which keys the remember below, so the parsed
    // description is rebuilt only when a config that is not equal arrives.
    val promoCode = taxiPopupConfig.promoCode
    // The subtitle is HTML; a promo code, when present, is formatted into it
    val description = remember(taxiPopupConfig) {
        // isNullOrEmpty treats both null and "" as no promo code, so in that case the subtitle is
        // parsed as it is, without going through format2.
        if (promoCode.isNullOrEmpty()) {
            AnnotatedString.fromHtml(subtitle)
        } else {
            AnnotatedString.fromHtml(
                format2(
                    subtitle,
                    promoCode
                )
            )
        }
    }

    val buttonSpec = taxiPopupConfig.buttonSpec

    val defaultButtonColors = rememberDefaultButtonColors()
    // Keyed on buttonSpec alone, so the colours object is rebuilt only when the spec changes, not
    // on every recomposition.
    val customButtonColors = remember(
        buttonSpec
    ) {
        // Only the enabled container and content colours come from the spec, read by Color(...) as
        // packed ARGB values; the disabled and border colours are copied from the default button
        // colours.
        CytadexButtonColors(
            containerColor = Color(buttonSpec.backgroundColor),
            contentColor = Color(buttonSpec.textColor),
            disabledContainerColor = defaultButtonColors.disabledContainerColor,
            disabledContentColor = defaultButtonColors.disabledContentColor,
            borderStrokeColor = defaultButtonColors.borderStrokeColor,
            disabledBorderStrokeColor = defaultButtonColors.disabledBorderStrokeColor
        )
    }
    PopupAnalyticsFlow(gtsPopupFlow) {
        // A dismiss request from the dialog and the header's close button both call onDismiss, and
        // the close button is shown because hideCloseButton is false.
        CytadexDialog(
            onDismissRequested = onDismiss,
            dialogDisplayColors = DialogDisplayColors.WHITE,
            header = {
                CytadexDialogHeader(
                    hideCloseButton = false,
                    onDismiss = onDismiss,
                    {
                        // SpaceBetween pushes the title to the start and the image to the end,
                        // with both aligned at their tops.
                        Row(
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxWidth(1f),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = taxiPopupConfig.title,
                                style = MaterialTheme.typography.headlineMedium
                            )
                            // The title doubles as the image's content description, and the image
                            // has a fixed size of 70 by 70 dp.
                            CytadexImage(
                                data = taxiPopupConfig.image,
                                contentDescription = taxiPopupConfig.title,
                                modifier = Modifier
                                    .width(70.dp)
                                    .height(70.dp)
                            )
                        }
                    }
                )
            },
            body = { modifier, colors ->
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.contentColor,
                    modifier = modifier.padding(top = 12.dp)
                )
            },
            bottom = {
                DownloadTaxiDialogContent(
                    onDownloadClick,
                    customButtonColors,
                    taxiPopupConfig
                )
            }
        )
    }
}
