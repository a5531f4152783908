/*
 * Immutable value holding a service alert status, alert ids, and optional line group id, icon,
 * title, styled subtitle, preview text and Twitter-feed flag.
 */
package com.cytadex.domain.dordenex

import com.cytadex.core.model.image.Image
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import styledtext.StyledText2

data class TransitLineGroupDordeNexDigest(
    val status: ServiceAlertStatus,
    val alertIds: List<MetroEntityId>,
    val lineGroupId: MetroEntityId?,
    val icon: Image?,
    val title: String?,
    val subtitle: List<StyledText2>?,
    val preview: String?,
    val hasTwitterFeed: Boolean?,
)
