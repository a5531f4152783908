package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the transit line origin name. */
data object LineOriginDataProperty : Property<TransitLine2, String?> {
    /**
     * May return null when the line has no origin.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.origin
}
