package app.text.property

import android.content.Context

/** A property that always evaluates to null. */
data object NullDataProperty : Property<Any?, Nothing?> {
    /**
     * Accepts any input, including null, and ignores it.
     */
    override fun resolve(context: Context, data: Any?): Nothing? = null
}
