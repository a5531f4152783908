package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line transit type name. */
data object LineTransitTypeDataProperty : Property<TransitLine2, String> {
    /**
     * The result is the transitType's name, read through the agency.
     */
    override fun resolve(context: Context, data: TransitLine2): String = data.lineGroup.agency.transitType.name
}
