package notifications

import com.cytadex.network.model.ServerId

/**
 * Represents an existing conflicting notification that needs to be replaced.
 */
internal data class ReplaceConsentResult(val registeredStopId: ServerId, val registeredLineId: ServerId)
