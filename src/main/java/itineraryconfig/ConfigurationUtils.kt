package itineraryconfig

import config.AppConfiguration
import config.ConfigKeys

/** Itinerary screen options read from the metro's configuration. */
object ConfigurationUtils {

    /** Whether a wait leg offers its line's full schedule ("show more"). */
    fun shouldShowMore(configuration: AppConfiguration): Boolean =
        configuration.get(ConfigKeys.WAIT_LEG_SHOW_MORE)
}
