package app.text.property

import android.content.Context

/**
 * Property defines some kind of value relative to some input data.
 *
 * @param (O) the type of input data for this property.
 * @param (T) the type of the property value.
 */
interface Property<in O, out T> {

    /** Evaluate the property value against the provided data object. */
    fun resolve(context: Context, data: O): T

    /** Convenience alias for resolve(). */
    fun evaluate(context: Context, input: O): T = resolve(context, input)
}
