package util.requests

import load.Request
import overriding.DescriptorPairEquivalence
import symbols.TypeParameterDescriptor
import text.BooleanAppender
import typesystem.TypeConstructor
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

/**
 * One class with two uses chosen by kind: the fields hold request sets when kind is 0 and
 * descriptors when kind is 1.
 */
class RequestTracker : kotlin.reflect.jvm.internal.impl.types.checker.b_2.a_2 {
    /** Selects the behaviour of this instance: 0 tracks requests, 1 compares type constructors. */
    @JvmField
    val kind: Int

    /** The weakly held requests when tracking; the first descriptor when comparing. */
    @JvmField
    val mRequests: Any?

    /** The pending requests when tracking; the second descriptor when comparing. */
    @JvmField
    val mPendingRequests: Any?

    /** Whether requests are paused when tracking; the flag passed on when comparing. */
    @JvmField
    var mIsPaused = false

    constructor(
        requests: kotlin.reflect.jvm.internal.impl.descriptors.a_2?,
        pendingRequests: kotlin.reflect.jvm.internal.impl.descriptors.a_2?, isPaused: Boolean
    ) {
        // This constructor is for the comparing use; removeRequest and the size in toString would
        // fail the casts here.
        kind = 1
        mIsPaused = isPaused
        mRequests = requests
        mPendingRequests = pendingRequests
    }

    /**
     * Identical constructors are equal; otherwise only a pair of type parameter descriptors can
     * still match, through the given equivalence.
     */
    override fun a(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        val isPaused = mIsPaused
        val first = mRequests as kotlin.reflect.jvm.internal.impl.descriptors.a_2?
        val second = mPendingRequests as kotlin.reflect.jvm.internal.impl.descriptors.a_2?
        if (c1 == c2) {
            return true
        }
        val firstDescriptor = c1.getDescriptor()
        val secondDescriptor = c2.getDescriptor()
        if (firstDescriptor is TypeParameterDescriptor && secondDescriptor is TypeParameterDescriptor) {
            val equivalence = DescriptorPairEquivalence(first, second)
            return kotlin.reflect.jvm.internal.impl.resolve.a_2.a.b(
                firstDescriptor,
                secondDescriptor,
                isPaused,
                equivalence
            )
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun removeRequest(request: Request?): Boolean {
        // A null request counts as removed, and nothing is changed.
        if (request == null) {
            return true
        }
        // Both removals run, so a request held in both sets leaves both; a single || would skip
        // the second removal.
        var result: Boolean = (mRequests as MutableSet<Any?>).remove(request)
        val removeFromPending: Boolean = (mPendingRequests as HashSet<Any?>).remove(request)
        // result will be 'true' only if at least one of these two removals removed something.
        result = result or removeFromPending
        // The request is cleared only when this tracker actually held it.
        if (result) {
            request.clear()
        }
        return result
    }

    constructor() {
        kind = 0
        // Requests are held weakly, so unreferenced ones drop out without being removed here.
        mRequests = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
        mPendingRequests = HashSet<Request>()
    }

    override fun toString(): String {
        // The request count and pause flag are reported only in the tracking use.
        return if (kind == 0) BooleanAppender.appendBoolean(
            StringBuilder().append(super.toString()).append("{numRequests=")
                .append((mRequests as Set<*>).size).append(", isPaused="),
            mIsPaused,
            "}"
        ) else super.toString()
    }
}
