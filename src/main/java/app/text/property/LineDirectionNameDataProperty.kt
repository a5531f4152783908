package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line direction name. */
data object LineDirectionNameDataProperty : Property<TransitLine2, String?> {
    /**
     * May return null when the line has no direction name.
     */
    override fun resolve(context: Context, data: TransitLine2): String? = data.directionName
}
