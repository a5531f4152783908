/*
 * Returns the line number stored on the line's group, typed non-null though the property allows
 * null.
 */
package app.text.property

import android.content.Context
import app.metro2.TransitLine2

/** Evaluates to the line number. */
data object LineNumberDataProperty : Property<TransitLine2, String?> {
    override fun resolve(context: Context, data: TransitLine2): String = data.lineGroup.lineNumber
}
