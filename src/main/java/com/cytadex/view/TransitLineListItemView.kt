package com.cytadex.view

import android.content.Context
import android.util.AttributeSet
import com.cytadex.design.view.list.ListItemView
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.l10n.ListItemFormatter.ListItemData
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import templates.Template

/** A line's list row (icon, title, subtitle) with the line's next departures as its accessory. */
class TransitLineListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListItemView(context, attrs, defStyleAttr) {

    val scheduleView = ScheduleView(context)

    init {
        accessoryView = scheduleView
    }

    fun bindLine(template: Template<LineTemplateFormatter.Part, TransitLine>, line: TransitLine) {
        LineTemplateFormatter.bindLine(template, this, line)
        // The row's line goes with its times to the times sheet.
        scheduleView.dataListItem = ListItemData().apply {
            icon = this@TransitLineListItemView.icon
            title = this@TransitLineListItemView.title
            subtitle = this@TransitLineListItemView.subtitle
            contentDescription = this@TransitLineListItemView.contentDescription
        }
    }

    /** Shows the schedule's next times from now. */
    fun setSchedule(schedule: Schedule) {
        scheduleView.setSchedule(schedule, null)
    }
}
