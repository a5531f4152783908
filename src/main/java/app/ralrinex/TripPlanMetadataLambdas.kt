package app.ralrinex

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.settings.metro.MetroSettingsContentLambda

/**
 * Holds the composable drawn in place of the "metadataIcon" placeholder, created once and shared
 * by every caption that uses it.
 */
object TripPlanMetadataLambdas {

    /** Content drawn for the "metadataIcon" inline placeholder of the carpool caption. */
    @JvmField
    val metadataIcon: ComposableLambdaImpl = ComposableLambdaImpl(false, -2043825345, MetroSettingsContentLambda(4))
}
