package notifications

import androidx.work.j_2
import com.cytadex.network.model.ServerId

/**
 * Represents an existing conflicting notification that needs to be replaced.
 */
internal data class ReplaceConsentResult(val registeredStopId: ServerId, val registeredLineId: ServerId) :
    j_2()
