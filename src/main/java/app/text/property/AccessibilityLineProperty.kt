/*
 * Turns a line's icon description, title and subtitle into one spoken string. Each input is
 * evaluated first. The result is up to three localized phrases joined by commas.
 */
package app.text.property

import android.content.Context
import app.metro2.ResourceIds

/**
 * Builds the accessibility text from the given properties.
 *
 * @param icon property should return an icon natural language description
 * @param title property should return the line name
 * @param subtitle property should return the line subtitle
 */
class AccessibilityLineProperty<O>(
    val icon: ConditionalProperty<O, String?>,
    val title: ConditionalProperty<O, String?>,
    val subtitle: JoinProperty<O>
) : Property<O, String> {
    override fun resolve(context: Context, data: O): String {
        // Empty results become null, so the checks below treat an empty string the same as a
        // missing value.
        val localizedIcon = icon.evaluate(context, data).takeUnless { it.isNullOrEmpty() }
        val localizedTitle = title.evaluate(context, data).takeUnless { it.isNullOrEmpty() }
        val localizedSubtitle = subtitle.evaluate(context, data).takeUnless { it.isNullOrEmpty() }
        return sequenceOf(
            when {
                localizedIcon != null -> context.getString(ResourceIds.voice_over_line, localizedIcon)
                localizedTitle != null -> context.getString(ResourceIds.voice_over_line, localizedTitle)
                else -> null
            },
            when {
                // If there is an icon, the title or else the subtitle fills the "towards" phrase.
                // For example, icon I, title X and subtitle B give line(I), towards(X), B.
                localizedIcon != null && localizedTitle != null -> context.getString(ResourceIds.voice_over_towards, localizedTitle)
                localizedIcon != null && localizedSubtitle != null -> context.getString(ResourceIds.voice_over_towards, localizedSubtitle)
                else -> null
            },
            when {
                // The subtitle is only spoken plainly if it was not used for "towards". If all
                // three inputs are empty, the result is an empty string.
                localizedIcon != null && localizedTitle != null && localizedSubtitle != null -> localizedSubtitle
                localizedIcon == null && localizedSubtitle != null -> localizedSubtitle
                else -> null
            }
        ).filterNotNull().joinToString(",")
    }

    override fun toString(): String = "AccessibilityLineProperty(icon=$icon, title=$title, subtitle=$subtitle)"
}
