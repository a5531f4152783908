/*
 * Supplies a value computed from a shared Ref.ObjectRef, sending kind 0 to one helper and every
 * other kind to another.
 */
package app.callbacks3

import com.braze.support.WebContentUtils
import kotlin.jvm.internal.Ref

class RefSupplier(val ref: Ref.ObjectRef<*>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> com.braze.managers.l_2.a(ref)
            else -> WebContentUtils.b(ref)
        }
}
