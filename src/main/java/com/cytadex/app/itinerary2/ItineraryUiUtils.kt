/*
 * Builds small pieces of itinerary leg UI: stop title captions from a styled name, a dot separator
 * and a wheelchair icon; a line contrast color chosen from two fixed colors; an expand arrow that
 * flips its state, label and rotation on each call; and fill colors for chosen layers of a layered
 * drawable. The functions share no state, except that toggleExpandIcon keeps its flag in the
 * view's view_tag_param1 tag. updateBottomSheetState, outside the object, lays the sheet out again
 * and then has the activity update the map padding.
 */
package com.cytadex.app.itinerary2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.accessibility.AccessibilityUtils
import app.image.caption.ImageCaption
import app.util.TextUtilities
import app.util.ThemeAttrUtils
import com.appsflyer.R as AppsFlyerR
import com.cytadex.commons.utils.Color
import com.cytadex.image.model.ResourceImage
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.cytadex.CytadexApplication as DefaultLineMapHolder

/** Helpers that the itinerary leg views share. */
object ItineraryUiUtils {

fun buildStopTitleItems(context: Context, stop: TransitStop): List<ImageCaption>? {
    val stopName = stop.name
    val noStopName = TextUtilities.isEmpty2(stopName)
    val wheelchair = stop.wheelchairAccessibility.isAccessible()

    // The name is styled as a headline in the on-surface color across the whole string, while the
    // dot gets only the low-emphasis color.
    val textStyle: TextAppearanceSpan = TextUtilities.createThemeTextAppearanceSpan(
        context,
        AppsFlyerR.attr.textAppearanceHeadline6,
        AppsFlyerR.attr.colorOnSurface
    )
    val stopNameSpannable = SpannableString(stopName).also {
        it.setSpan(
            textStyle,
            0,
            it.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    val colorSpan = ForegroundColorSpan(
        ThemeAttrUtils.resolveTypedValue(
            context,
            R.attr.colorOnSurfaceEmphasisLow
        ).data
    )
    val dotSpannable = SpannableString(
        context.getString(R.string.string_list_delimiter_dot)
    ).apply {
        setSpan(
            colorSpan,
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Cases go by name and accessibility. A named accessible stop gives three items (name, dot,
    // icon), and a named stop alone gives just the name. An unnamed accessible stop gives just the
    // icon, and a stop with neither gives null rather than an empty list.
    return when {
        !noStopName && wheelchair -> {
            listOf(
                ImageCaption(null, stopNameSpannable, null),
                ImageCaption(null, dotSpannable, null),
                ImageCaption(ResourceImage(R.drawable.ic_wheelchair_spannable_16_on_surface), null)
            )
        }

        !noStopName -> listOf(
            ImageCaption(null, stopNameSpannable, null),
        )

        wheelchair -> listOf(
            ImageCaption(ResourceImage(R.drawable.ic_wheelchair_spannable_16_on_surface), null),
        )

        else -> null
    }
}

fun getHigherContrastColor2(context: Context, lineColor: Color): Color {
    val lineColorValue = lineColor.argb
    val lightColor = context.getColor(R.color.wdg_itinerary_line_contrast_color_light)
    val darkColor = context.getColor(R.color.wdg_itinerary_line_contrast_color_dark)
    val distToLight = Color.calculateContrast(lineColorValue, lightColor)
    val distToDark = Color.calculateContrast(lineColorValue, darkColor)
    // Picks whichever fixed color contrasts more with the line color; on a tie the dark color wins
    // because the test is strictly greater.
    return if (distToLight > distToDark) Color(lightColor) else Color(darkColor)
}

fun toggleExpandIcon(view: ImageView): Boolean {
    // A missing tag counts as collapsed, so the first call on a fresh view returns true, rotates
    // the icon to 180 degrees and sets the close label; the next call returns it to 0.
    var isExpanded = view.getTag(R.id.view_tag_param1) as Boolean? ?: false
    isExpanded = !isExpanded
    view.setTag(R.id.view_tag_param1, isExpanded)
    val txtId = if (isExpanded) R.string.voice_over_close_button else R.string.voice_over_info
    AccessibilityUtils.setContentDescriptionFromParts(view, view.context.getString(txtId))
    view.animate().rotation(if (isExpanded) 180F else 0F).start()
    return isExpanded
}

fun setLayerColors(drawable: Drawable, colorValue: Int, vararg ids: Int) {
    // Other drawable types are ignored, as are ids with no layer or with a layer that is not a
    // GradientDrawable.
    if (drawable !is LayerDrawable) return
    for (id in ids) {
        val layerDrawable = drawable.findDrawableByLayerId(id)
        if (layerDrawable is GradientDrawable) {
            // Mutating first gives this layer its own state, so setting the color does not reach
            // other drawables loaded from the same resource.
            layerDrawable.mutate()
            layerDrawable.setColor(colorValue)
        }
    }
}

fun hideArrivalContainer(context: Context, leg: Leg, container: View, arrivalView: TextView) {
    DefaultLineMapHolder.getInstance()
    // The arrival container is always hidden.
    container.isVisible = false
}
}

/**
 * Lays the sheet out again once its peek height follows the preview, and keeps the map's padding
 * in line with it.
 */
fun updateBottomSheetState(activity: ItineraryActivity2, bottomSheet: View, sheetBehavior: BottomSheetBehavior<View>) {
    bottomSheet.requestLayout()
    activity.updateMapPadding(bottomSheet, sheetBehavior)
}
