/*
 * Maps each carpool provider to its localized display name, which the dialog titles, messages and
 * action button text reuse.
 */
package carpool.ui

import androidx.compose.runtime.Composable
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import androidx.compose.ui.res.stringResource

/**
 * Because stringResource is composable, this can only be called during composition.
 */
@Composable
public fun CarpoolProvider.providerName(): String {
    // This when has no else branch, so as an expression it must cover every CarpoolProvider value;
    // a new provider without a case here stops the build.
    val name = when (this) {
        CarpoolProvider.WAZE -> stringResource(R.string.waze_carpool_name)
        CarpoolProvider.CYTADEX -> stringResource(R.string.cytadex_carpool_name)
        CarpoolProvider.KLAXIT -> stringResource(R.string.idfm_klaxit_carpool_name)
        CarpoolProvider.KAROS -> stringResource(R.string.idfm_karos_carpool_name)
        CarpoolProvider.BLABLALINES -> stringResource(R.string.blablalines_name)
        CarpoolProvider.BLABLA -> stringResource(R.string.blablacardaily_name)
        CarpoolProvider.MOBICOOP -> stringResource(R.string.mobicoop_carpool_name)
        CarpoolProvider.CILIGO -> stringResource(R.string.ciligo_carpool_name)
        CarpoolProvider.PADAM -> stringResource(R.string.padam_carpool_name)
    }
    return name
}
