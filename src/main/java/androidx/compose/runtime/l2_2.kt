/*
 * Runs one frame of a recomposer's work loop when invoked with a frame time, filling and emptying
 * the collections given to its constructor. If C allows it, the frame time is dispatched first,
 * and n_2.a() is called when the global snapshot reports changes. Pending scopes are then
 * recomposed, with newly invalidated scopes gathered after each pass, and pending effects are
 * processed once nothing is left to compose. Inside a nested snapshot, the results then go through
 * q, then e on each pending callback, then x on each scopeSet entry. A Throwable in any stage goes
 * to N and the helper b, and the frame returns early.
 */
package androidx.compose.runtime

import android.os.Trace
import androidx.collection.f0_2
import androidx.compose.runtime.snapshots.b_2
import androidx.compose.runtime.snapshots.d0_2
import androidx.compose.runtime.snapshots.e0_2
import androidx.compose.runtime.snapshots.h_2
import androidx.compose.runtime.snapshots.n_2

/**
 * The same collection instances are used on every invoke; on any failure, all of them are passed
 * together to the helper b.
 */
class l2_2(
    @JvmField val a: Recomposer,
    @JvmField val b: f0_2<Any?>,
    @JvmField val c: f0_2<h0_2>,
    @JvmField val d: MutableList<h0_2>,
    @JvmField val e: MutableList<Any?>,
    @JvmField val f: f0_2<h0_2>,
    @JvmField val g: MutableList<h0_2>,
    @JvmField val h: f0_2<h0_2>,
    @JvmField val i: Set<Any?>
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        val recomposer = a
        val toRecompose = b
        val unchangedSet = c
        val pendingRecompose = d
        val pendingEffects = e
        val pendingCallbacks = f
        val toApply = g
        val scopeSet = h
        val completedSet = i

        // C is read while holding recomposer.c, but the animation work itself runs after the lock
        // is released.
        val shouldAnimate = synchronized(recomposer.c) { recomposer.C() }
        if (shouldAnimate) {
            Trace.beginSection("Recomposer:animation")
            try {
                recomposer.a.b.b(e_2(frameTime, 0))
                // Only send apply notifications when the global snapshot has modifications
                val hasGlobalChanges = synchronized(n_2.c) {
                    // A null h counts as no changes, so n_2.a() is skipped.
                    n_2.j.h?.c() == true
                }
                if (hasGlobalChanges) {
                    n_2.a()
                }
            } finally {
                // Ends the animation trace section even when dispatching the frame throws; that
                // throw is not caught here.
                Trace.endSection()
            }
        }
        Trace.beginSection("Recomposer:recompose")
        try {
            recomposer.O()
            // Every entry of recomposer.i, up to its count c, is copied into pendingRecompose, and
            // g() is called on it while the lock is still held.
            synchronized(recomposer.c) {
                val toForget = recomposer.i
                val content = toForget.a
                for (i in 0 until toForget.c) {
                    pendingRecompose.add(content[i] as h0_2)
                }
                recomposer.i.g()
            }
            toRecompose.e()
            unchangedSet.e()

            // Passes repeat until both pending lists are empty; each pass may queue scopes
            // invalidated by the one before.
            while (pendingRecompose.isNotEmpty() || pendingEffects.isNotEmpty()) {
                try {
                    for (i in 0 until pendingRecompose.size) {
                        val composition = pendingRecompose[i]
                        // A non-null result from M is queued for the apply phase. Every
                        // composition goes to unchangedSet.d, whether or not M returned a result.
                        val applied = recomposer.M(composition, toRecompose)
                        if (applied != null) {
                            toApply.add(applied)
                        }
                        unchangedSet.d(composition)
                    }
                } catch (e: Throwable) {
                    recomposer.N(e, null)
                    `Recomposer$runRecomposeAndApplyChanges$2`.b(
                        recomposer,
                        pendingRecompose,
                        pendingEffects,
                        toApply,
                        pendingCallbacks,
                        scopeSet,
                        toRecompose,
                        unchangedSet,
                    )
                    return
                } finally {
                    pendingRecompose.clear()
                }

                // New invalidations are gathered only when toRecompose.c() is true or recomposer.i
                // holds entries.
                if (toRecompose.c() || recomposer.i.c != 0) {
                    synchronized(recomposer.c) {
                        recomposer.H().let { snapshotInvalidations ->
                            for (i in 0 until snapshotInvalidations.size) {
                                val scope = snapshotInvalidations[i]
                                // A scope from H() is queued only when unchangedSet.a returns
                                // false for it and its n returns true for completedSet.
                                if (!unchangedSet.a(scope) && scope.n(completedSet)) {
                                    pendingRecompose.add(scope)
                                }
                            }
                        }

                        // Move invalidations that still need composing and compact the remainder
                        recomposer.i.let { changedScopes ->
                            val size = changedScopes.c
                            // Moved scopes are removed by shifting each kept scope left by the
                            // number moved so far. For [A, B, C, D] with A and C moved: A sets
                            // padded to 1, B goes to index 0, C sets padded to 2 and D goes to
                            // index 1. The result is [B, D], with count 2 and slots 2 and 3
                            // nulled.
                            var padded = 0
                            for (i in 0 until size) {
                                val scope = changedScopes.a[i] as h0_2
                                if (!unchangedSet.a(scope) && !pendingRecompose.contains(scope)) {
                                    pendingRecompose.add(scope)
                                    padded++
                                } else if (padded > 0) {
                                    val content = changedScopes.a
                                    content[i - padded] = content[i]
                                }
                            }

                            val newSize = size - padded
                            changedScopes.a.fill(null, newSize, size)
                            changedScopes.c = newSize
                        }
                    }
                }

                // Effects are handled only when this pass found nothing more to recompose. e runs
                // before the loop and after each L call, and each composition that L returns goes
                // to pendingCallbacks.k.
                if (pendingRecompose.isEmpty()) {
                    try {
                        `Recomposer$runRecomposeAndApplyChanges$2`.e(pendingEffects, recomposer)
                        while (pendingEffects.isNotEmpty()) {
                            val inserted = recomposer.L(pendingEffects, toRecompose)
                            for (composition in inserted) {
                                pendingCallbacks.k(composition)
                            }
                            `Recomposer$runRecomposeAndApplyChanges$2`.e(pendingEffects, recomposer)
                        }
                    } catch (e: Throwable) {
                        recomposer.N(e, null)
                        `Recomposer$runRecomposeAndApplyChanges$2`.b(
                            recomposer,
                            pendingRecompose,
                            pendingEffects,
                            toApply,
                            pendingCallbacks,
                            scopeSet,
                            toRecompose,
                            unchangedSet,
                        )
                        return
                    }
                }
            }

            // The nested snapshot is a d0_2 when the current one is a b_2, otherwise an e0_2. The
            // apply steps run with it entered through j; finally blocks restore the previous value
            // with h_2.q and release the snapshot with c, even on an early return.
            val current = n_2.j()
            val snapshot: h_2 = if (current is b_2) {
                d0_2(current, null, null, true, false)
            } else {
                e0_2(current, null, true, false)
            }
            try {
                val previous = snapshot.j()
                try {
                    if (toApply.isNotEmpty()) {
                        try {
                            // Every entry of toApply goes to scopeSet.d before any q() runs, so a
                            // q() that throws midway leaves scopeSet already holding all of them
                            // when the error helper receives it.
                            for (i in 0 until toApply.size) {
                                scopeSet.d(toApply[i])
                            }
                            for (i in 0 until toApply.size) {
                                toApply[i].q()
                            }
                        } catch (e: Throwable) {
                            recomposer.N(e, null)
                            `Recomposer$runRecomposeAndApplyChanges$2`.b(
                                recomposer,
                                pendingRecompose,
                                pendingEffects,
                                toApply,
                                pendingCallbacks,
                                scopeSet,
                                toRecompose,
                                unchangedSet,
                            )
                            return
                        } finally {
                            toApply.clear()
                        }
                    }

                    if (pendingCallbacks.c()) {
                        try {
                            // scopeSet.j receives pendingCallbacks before e() is called on each
                            // element, using the same scan of eight slots per metadata word as the
                            // other walks.
                            scopeSet.j(pendingCallbacks)
                            // Visit the occupied slots of the set's metadata
                            val elements = pendingCallbacks.b
                            val metadata = pendingCallbacks.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((word and 0xffL) < 0x80L) {
                                                (elements[(i shl 3) + j] as h0_2).e()
                                            }
                                            word = word shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } catch (e: Throwable) {
                            recomposer.N(e, null)
                            `Recomposer$runRecomposeAndApplyChanges$2`.b(
                                recomposer,
                                pendingRecompose,
                                pendingEffects,
                                toApply,
                                pendingCallbacks,
                                scopeSet,
                                toRecompose,
                                unchangedSet,
                            )
                            return
                        } finally {
                            pendingCallbacks.e()
                        }
                    }

                    // x() is called on each scopeSet element only after the callback stage has
                    // finished, and scopeSet.e() follows in the finally block whether or not a
                    // call throws.
                    if (scopeSet.c()) {
                        try {
                            // Visit the occupied slots of the set's metadata
                            val elements = scopeSet.b
                            val metadata = scopeSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((word and 0xffL) < 0x80L) {
                                                (elements[(i shl 3) + j] as h0_2).x()
                                            }
                                            word = word shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } catch (e: Throwable) {
                            recomposer.N(e, null)
                            `Recomposer$runRecomposeAndApplyChanges$2`.b(
                                recomposer,
                                pendingRecompose,
                                pendingEffects,
                                toApply,
                                pendingCallbacks,
                                scopeSet,
                                toRecompose,
                                unchangedSet,
                            )
                            return
                        } finally {
                            scopeSet.e()
                        }
                    }
                } finally {
                    h_2.q(previous)
                }
            } finally {
                snapshot.c()
            }

            // These closing steps run only when no stage failed: B under the lock, m on the
            // current global snapshot, the e calls on both sets and clearing q.
            synchronized(recomposer.c) {
                recomposer.B()
            }
            n_2.j().m()
            unchangedSet.e()
            toRecompose.e()

            recomposer.q = null
        } finally {
            Trace.endSection()
        }
    }
}
