package brazeattributes

import com.cytadex.app.braze.model.BrazeUpdateUserAttributesReason

/**
 * Tells the app server that the user's Braze attributes changed, and why: the Braze unique id the
 * user has now and, when known, the one it had before.
 */
data class BrazeUserAttributesRequest(
    val reason: BrazeUpdateUserAttributesReason,
    val brazeUniqueId: String,
    val oldBrazeUniqueId: String?,
)
