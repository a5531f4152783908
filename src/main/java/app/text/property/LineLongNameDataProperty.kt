package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line long name. */
data object LineLongNameDataProperty : Property<TransitLine2, String?> {
    /**
     * Null when the line has no long name.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.longName
}
