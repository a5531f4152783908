package app.text.property

import android.content.Context

/**
 * If the test property returns a string of at least the minimum length, evaluates the ge property,
 * otherwise evaluates the l property.
 *
 * @param testProperty the property that returns a string response used to define if we should use the ge property or the l property
 * @param minLength the minimum length a response of the testProperty should be for us to use the ge property instead of the l property
 * @param ge the property to evaluate and return in case the response of the testProperty is of a minimal size defined in minLength
 * @param l the property to evaluate and return in case the response of the testProperty is shorter than the minimal size defined in minLength
 */
class ConditionalProperty<in O, out T>(
    val testProperty: Property<O, String?>,
    val minLength: Int,
    val ge: Property<O, T>,
    val l: Property<O, T>
) : Property<O, T> {
    override fun resolve(context: Context, data: O): T {
        val testString = testProperty.resolve(context, data)
        // A null test string counts as length 0, so a minLength of 0 or less always picks ge, even
        // for null.
        return if (testString?.length ?: 0 >= minLength) {
            ge.resolve(context, data)
        } else {
            l.resolve(context, data)
        }
    }

    /**
     * Overridden so that evaluate() on this property calls evaluate() on the chosen branch instead
     * of resolve().
     */
    override fun evaluate(context: Context, input: O): T {
        val testString = testProperty.resolve(context, input)
        return if (testString?.length ?: 0 >= minLength) {
            ge.evaluate(context, input)
        } else {
            l.evaluate(context, input)
        }
    }

    /**
     * Renders as a ternary expression, for example "(X.length >= 3) ? (A) : (B)".
     */
    override fun toString(): String = "($testProperty.length >= $minLength) ? ($ge) : ($l)"
}
