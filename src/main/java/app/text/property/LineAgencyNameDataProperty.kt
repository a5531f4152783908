package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line's agency name. */
data object LineAgencyNameDataProperty : Property<TransitLine2, String?> {
    /**
     * Reads through lineGroup and its agency, so it needs both present.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.lineGroup.agency.name
}
