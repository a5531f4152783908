/*
 * Holds a dashboard section content card with a required image, title, subtitle, call-to-action
 * text and intent, plus an optional style. Being a data class, its equality and hashCode come from
 * all of its constructor values.
 */
package com.cytadex.braze.contentcards

import android.content.Intent
import com.cytadex.image.model.UriImage

data class DashboardSectionCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val image: UriImage,
    val title: String,
    val subtitle: String,
    val cta: String,
    val intent: Intent,
    val style: CytadexContentCardStyle?
) : ContentCard(id, type, priority, createdAt, campaign) {

    /**
     * Builds the text under the label "DashboardSectionContentCard", listing every constructor
     * value in declaration order.
     */
    override fun toString(): String {
        val sb = StringBuilder("DashboardSectionContentCard(id=")
        sb.append(id)
        sb.append(", type=")
        sb.append(type)
        sb.append(", priority=")
        sb.append(priority)
        sb.append(", createdAt=")
        sb.append(createdAt)
        sb.append(", campaign=")
        sb.append(campaign)
        sb.append(", image=")
        sb.append(image)
        sb.append(", title=")
        sb.append(title)
        sb.append(", subtitle=")
        sb.append(subtitle)
        sb.append(", cta=")
        sb.append(cta)
        sb.append(", intent=")
        sb.append(intent)
        sb.append(", style=")
        sb.append(style)
        sb.append(")")
        return sb.toString()
    }
}
