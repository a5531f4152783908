/*
 * Function1 that hands each o1_2 it receives, together with the int b fixed at construction, to c
 * on the h0_2 held in the provider's a field, and returns Unit.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class m0_2 implements Function1 {
    public final p0_2 a;
    public final int b;

    public m0_2(p0_2 lazyListItemProvider, int i) {
        this.a = lazyListItemProvider;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj) {
        o1_2 it = (o1_2) obj;
        h0_2 tripPlanUiStateHolder = this.a.a;
        androidx.compose.runtime.snapshots.h_2 snapshot = androidx.compose.runtime.snapshots.h_2.a_2.a();
        // The read observer is read before the switch so the finally block can put it back; with
        // no current snapshot it stays null.
        Function1 readObserver = snapshot != null ? snapshot.e() : null;
        // Calls c without read observation, then restores the current snapshot, or none if there
        // is none, with the same read observer.
        androidx.compose.runtime.snapshots.h_2 nonObservable = androidx.compose.runtime.snapshots.h_2.a_2.b(snapshot);
        try {
            tripPlanUiStateHolder.c(it, this.b);
        } finally {
            // Runs in finally so the prior snapshot is restored even when c throws.
            androidx.compose.runtime.snapshots.h_2.a_2.d(snapshot, nonObservable, readObserver);
        }
        return Unit.INSTANCE;
    }
}
