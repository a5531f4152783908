package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line group's secondary caption. */
data object LineSecondaryCaptionDataProperty : Property<TransitLine2, String?> {
    /**
     * Reads from the line group, and the result may be null.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.lineGroup.secondaryCaption
}
