/*
 * Returns the line's destination unchanged, as a non-null String although the declared type allows
 * null.
 */
package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line destination. */
data object LineDestinationDataProperty : Property<TransitLine2, String?> {
    override fun resolve(context: Context, data: TransitLine2): String = data.destination
}
