package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line group's primary caption. */
data object LinePrimaryCaptionDataProperty : Property<TransitLine2, String?> {
    /**
     * Reads from the line group; null when the group has no primary caption.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.lineGroup.primaryCaption
}
