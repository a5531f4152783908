/*
 * Wraps one untyped delegate whose real type depends on the constructor used: a presized list, a
 * regex cache, a looked-up quirk, or any object passed in directly. Each method casts the delegate
 * to the type it needs, so calling a method on an instance built for another role throws
 * ClassCastException.
 */
package app.collections

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import com.google.android.gms.tasks.OnFailureListener
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.internal.RegexCache
import inject.ValueProvider
import java.util.Collections
import quirks.QuirkRegistry

class Delegate(
    @JvmField val delegate: Any?,
) : ValueProvider, OnFailureListener {

    /**
     * Starts an empty list with the given initial capacity, which add2 and addSpread then fill.
     */
    constructor(nodes: Int) : this(ArrayList<Any?>(nodes))

    /**
     * Tag 2 builds a regex cache created with size 100. Every other tag looks up the quirk in the
     * registry, and that lookup may give null.
     */
    constructor(classType: Int, isForCoroutine: Boolean) : this(when (classType) {
        2 -> RegexCache(100)
        else -> QuirkRegistry.instance.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
    })

    /**
     * A null from the wrapped provider becomes a NullPointerException, so callers always receive a
     * non-null value.
     */
    override fun provide(): Any = (delegate as ValueProvider).provide() as com.google.android.play.core.appupdate.h_2?
        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * Passes a failed Result wrapping e to the delegate's resumeWith.
     */
    override fun onFailure(e: Exception): Unit = (delegate as kotlinx.coroutines.k_2<Any?>)
        .resumeWith(Result.failure(e))

    fun add2(element: Any?) {
        (delegate as ArrayList<Any?>).add(element)
    }

    /**
     * Adds the elements of an array, collection, iterable or iterator to the list.
     */
    fun addSpread(spread: Any?) {
        val list = delegate as ArrayList<Any?>
        if (spread != null) {
            if (spread is Array<*>) {
                if (spread.size > 0) {
                    // Grows the list once before the bulk add. For example, a list of 3 receiving
                    // an array of 2 is sized to 5.
                    list.ensureCapacity(list.size + spread.size)
                    Collections.addAll(list, *spread)
                    return
                }
            } else {
                // Checked before Iterable, because every Collection is also Iterable and addAll
                // copies in bulk.
                if (spread is Collection<*>) {
                    list.addAll(spread)
                    return
                }
                if (spread is Iterable<*>) {
                    for (element in spread) {
                        list.add(element)
                    }
                } else {
                    if (spread !is Iterator<*>) {
                        throw UnsupportedOperationException("Don't know how to spread " + spread.javaClass)
                    }
                    // Drains the iterator, so it is exhausted after the call.
                    while (spread.hasNext()) {
                        list.add(spread.next())
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the whole number matches the pattern from desc.b(), and an empty
     * pattern gives false. For example, with a three-digit pattern, "1234" passes lookingAt but
     * fails matches, so the result is false.
     */
    fun matchesNumber(number: CharSequence, desc: Phonemetadata.PhoneNumberDesc): Boolean {
        return (desc.b()
            .takeIf { it.isNotEmpty() }
            ?.let { e ->
                (delegate as RegexCache)
                    .getPatternForRegex(e)
                    .matcher(number)
            }
            ?.takeIf { it.lookingAt() }
            ?.matches() == true)
    }
}
