/*
 * Wraps a d2.i_2 registry built from an optional map and a save check over the parent registry,
 * and forwards b, a, c and d to it. e() renders content through the delegate b, then attaches an
 * effect built from this and the key. That effect is remembered and rebuilt only when this or the
 * key changed.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

class h1_2(
    registry: d2.h_2?,
    map: Map<String, List<Any?>>?,
    @JvmField val b: d2.g_2
) : d2.h_2, d2.e_2 {
    @JvmField
    val a: d2.i_2

    init {
        val canBeSaved = androidx.compose.animation.core.g1_2(registry, 1)
        d2.j_2.a
        a = d2.i_2(map, canBeSaved)
    }

    @JvmField
    val c: androidx.collection.f0_2<Any> = androidx.collection.l0_2.a()

    override fun b(key: String, valueProvider: () -> Any?): d2.h_2.a_2 {
        return a.b(key, valueProvider)
    }

    override fun a(value: Any): Boolean {
        return a.a(value)
    }

    override fun c(): Map<String, List<Any?>> {
        // Remove entries of b.a whose key no longer has a value in b.b.
        c.forEach { key ->
            if (b.b.l(key) == null) {
                b.a.remove(key)
            }
        }
        return a.c()
    }

    override fun d(key: String): Any? {
        return a.d(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun e(key: Any, content: ComposableLambdaImpl, composer: androidx.compose.runtime.m_2?, changed: Int) {
        val restartComposer = composer!!.h(-858296452)
        // Each argument owns a two-bit group, filled from z unless the caller already set it: key
        // gets 4 or 2, content 32 or 16, and this 256 or 128. Example: changed = 0 with only
        // content changed gives dirty = 2 or 32 or 128 = 162.
        var dirty = if ((changed and 6) == 0) (if (restartComposer.z(key)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.z(content)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.z(this)) 256 else 128)
        }
        // (dirty and 0x93) equals 146 only when all three groups read unchanged and bit 0 is
        // clear. With dirty = 162 it gives 130, so the body runs.
        if (restartComposer.p(dirty and 1, (dirty and 0x93) != 146)) {
            b.e(key, content, restartComposer, dirty and 0x7E)
            val invalid = restartComposer.z(this) or restartComposer.z(key)
            var effect = restartComposer.x()
            if (invalid || effect === androidx.compose.runtime.m_2.a_2.a) {
                effect = androidx.compose.foundation.gestures.b_2(2, this, key)
                restartComposer.q(effect)
            }
            androidx.compose.runtime.r0_2.b(key, effect as Function1<Any?, Nothing>, restartComposer)
        } else {
            restartComposer.E()
        }
        val scope: h2_2? = restartComposer.X()
        if (scope != null) {
            // The restart lambda captures the caller's original changed, not dirty.
            scope.d = f1_2(this, key, content, changed, 0)
        }
    }
}
