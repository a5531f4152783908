/*
 * Holds one service alert as a plain value: its id, status and title, optional publication, start
 * and end times, agency and affected line groups, preview text, styled description, and info and
 * share links.
 */
package alerts

import app.dordenex.model.ServiceAlertAffectedTransitLineGroup
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import styledtext.StyledText2

data class ServiceAlert(
    val alertId: MetroEntityId,
    val status: ServiceAlertStatus,
    val title: String,
    val publicationTime: UtcTime?,
    val startTime: UtcTime?,
    val endTime: UtcTime?,
    val agencyId: MetroEntityId?,
    val affectedLineGroups: List<ServiceAlertAffectedTransitLineGroup>?,
    val previewText: String,
    val description: StyledText2?,
    val infoUrl: String?,
    val shareUrl: String?
)
