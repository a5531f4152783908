/*
 * Two-mode Function0: mode 0 builds a new p0_2 from b on each call, and any other mode returns
 * Companion.h of the imported push receiver class for b.
 */
package androidx.compose.foundation.lazy;

import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

public final class q0_2 implements Function0 {
    public final int a;
    public final int b;

    /**
     * The second argument selects the mode and the first is the value, the reverse of field order.
     */
    public q0_2(int i, int i2) {
        this.a = i2;
        this.b = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return new p0_2(this.b, 0);
            default:
                return BrazePushReceiver.Companion.h(this.b);
        }
    }
}
