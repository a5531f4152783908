/*
 * Supplies the illustration slot for a carpool dialog: the provider's image stretched to full
 * width, with its height following from ContentScale.FillWidth. With no content description,
 * accessibility services treat it as decorative.
 */
package carpool.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.passportparking.mobile.transit.jta.R
import com.cytadex.core.model.image.ResourceImage
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import dialogs.ActionButtons
import app.compose2.Image as ImageResource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth

public fun CarpoolIconDialogContent(provider: CarpoolProvider): @Composable ActionButtons.(PaddingValues) -> Unit = {
    ImageResource(provider.dialogImage(), Modifier.fillMaxWidth(1.0f), ContentScale.FillWidth, contentDescription = null)
}

// Providers without a dedicated illustration share the generic carpool image.
fun CarpoolProvider.dialogImage(): ResourceImage =
    when (this) {
        // Only WAZE and BLABLA have their own drawables; BLABLALINES is not matched and falls to
        // the else branch.
        CarpoolProvider.WAZE -> ResourceImage(R.drawable.img_waze_carpool, null)
        CarpoolProvider.BLABLA -> ResourceImage(R.drawable.img_blabla_carpool, null)
        else -> ResourceImage(R.drawable.img_other_carpool, null)
    }
