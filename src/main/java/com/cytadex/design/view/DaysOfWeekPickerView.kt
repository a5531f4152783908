/*
 * A day-of-week picker built on a chip group. The constructor inflates the chips from a layout and
 * labels them with a full week of days starting at the locale's first day. It also records each
 * chip's id against its day in chipDays, which the getter and both setters then use to translate
 * between chip ids and days. The set of valid days decides which children are enabled, and it
 * survives configuration changes through a Bundle keyed "super" and "validDaysOfWeek".
 */
package com.cytadex.design.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.core.view.children
import calendar.DayOfWeekUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.util.AndroidUtils
import com.passportparking.mobile.transit.jta.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields

class DaysOfWeekPickerView : ChipGroup {

    /**
     * Filled once in the constructor; any child whose id is missing here maps to no day.
     */
    private val chipDays: MutableMap<Int, DayOfWeek> = mutableMapOf()
    /**
     * Starts with all seven days, so every mapped chip is enabled until setValidDaysOfWeek narrows
     * it.
     */
    private val validDays: MutableSet<DayOfWeek> = DayOfWeek.values().toMutableSet()

    val selectedDays: Set<DayOfWeek>
        get() = this.checkedChipIds.mapNotNull {
            this.chipDays[it]
        }.toSet()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.days_of_week_picker_view, this, true)

        val locale = AndroidUtils.getLocale(getContext())
        val weekFields = WeekFields.of(locale)
        val firstDayOfWeek = weekFields.firstDayOfWeek
        // Relies on CONSECUTIVE_DAYS containing the first day, followed by at least six more
        // entries; otherwise the subList call fails.
        val index = DayOfWeekUtils.CONSECUTIVE_DAYS.indexOf(firstDayOfWeek)

        // One full week, starting from the locale's first day of the week
        val days = DayOfWeekUtils.CONSECUTIVE_DAYS.subList(index, index + DayOfWeek.values().size)

        // Chip i gets days[i], so for a week starting on Sunday, chip 0 is Sunday and chip 6 is
        // Saturday.
        children.filterIsInstance<Chip>().forEachIndexed { i, chip ->
            val dayOfWeek = days[i]
            chip.text = dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
            chip.contentDescription = dayOfWeek.getDisplayName(TextStyle.FULL, locale)
            this.chipDays[chip.id] = dayOfWeek
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Any state not written by onSaveInstanceState goes straight to the superclass.
        if (parcelable !is Bundle) {
            super.onRestoreInstanceState(parcelable)
            return
        }
        super.onRestoreInstanceState(parcelable.getParcelable("super"))
        parcelable.getIntArray("validDaysOfWeek")?.let { ordinals ->
            setValidDaysOfWeek(DayOfWeek.values().let { days ->
                ordinals.map {
                    // Ordinals index DayOfWeek.values(), so 0 restores MONDAY and 6 restores
                    // SUNDAY.
                    days[it]
                }.toSet()
            })
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle(2)
        bundle.putParcelable("super", super.onSaveInstanceState())
        bundle.putIntArray("validDaysOfWeek", validDays.map(DayOfWeek::ordinal).toIntArray())
        return bundle
    }

    fun setSelectedDays(selectedDays: Set<DayOfWeek>) {
        // Chips that cannot be checked are left untouched; an empty set unchecks every checkable
        // chip.
        this.children.filterIsInstance<Chip>().filter { it.isCheckable }.forEach { chip ->
            chip.isChecked = chipDays[chip.id] in selectedDays
        }
    }

    fun setValidDaysOfWeek(validDaysOfWeek: Set<DayOfWeek>) {
        this.validDays.clear()
        this.validDays.addAll(validDaysOfWeek)
        val childCount = this.getChildCount()
        (0 until childCount).map {
            getChildAt(it)
        }.forEach { child ->
            child.isEnabled = chipDays[child.id] in this.validDays
        }
    }

    companion object {
        private const val DEFAULT_ID: Int = 0
    }
}
