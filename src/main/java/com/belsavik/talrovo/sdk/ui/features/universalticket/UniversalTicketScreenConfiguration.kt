package com.belsavik.talrovo.sdk.ui.features.universalticket

import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketScreenConfigurationInternal
import java.io.Serializable

/**
 * What the app may set on the universal ticket screen: colours as ARGB ints (null keeps the
 * brand's) and the activate button's corner radius in pixels. Serializable, so the screen's
 * intent and fragment arguments carry it.
 */
class UniversalTicketScreenConfiguration : Serializable {
    var activateTicketButtonBackgroundColour: Int? = null
    var activateTicketButtonCornerRadius: Int = 0
    var fullScreenBackgroundColour: Int? = null
    var navigationButtonsTintColour: Int? = null
    var dismissButtonTintColour: Int? = null

    internal fun toInternal() = UniversalTicketScreenConfigurationInternal(
        activateTicketButtonBackgroundColour,
        activateTicketButtonCornerRadius.toFloat(),
        fullScreenBackgroundColour,
        navigationButtonsTintColour,
        dismissButtonTintColour
    )
}
