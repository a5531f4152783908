/*
 * Five-argument composable entry that unpacks menu data, a provider, a callback, the composer and
 * the changed bits. It folds per-argument change results into a dirty mask. It then either calls
 * the default dropdown function or calls composer.E().
 */
package androidx.compose.foundation.text.contextmenu.internal;

import functions.ComposableFunction5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o_2 implements ComposableFunction5 {
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        p1.g_2 menuData = (p1.g_2) first;
        androidx.compose.foundation.text.contextmenu.provider.f_2 provider = (androidx.compose.foundation.text.contextmenu.provider.f_2) second;
        Function0 function0 = (Function0) third;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) fourth;
        int changed = (Integer) fifth;
        // Collect which arguments changed so the dropdown can be skipped when none did.
        int $dirty;
        // Each argument owns a bit group: 6 for menuData, 48 for provider, 384 for function0. The
        // composer is asked only when a group is zero; a true check records 4, 32 or 256 and a
        // false one 2, 16 or 128. Bits 8 and 64 choose L or z for the first two arguments.
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? composer.L(menuData) : composer.z(menuData)) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= ((changed & 64) == 0 ? composer.L(provider) : composer.z(provider)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= composer.z(function0) ? 256 : 128;
        }
        // Mask 1171 keeps bit 0, the three unchanged bits 2, 16 and 128, and bit 1024. The result
        // equals 1170 only when bit 0 is clear, 1024 is set and all three arguments are unchanged.
        // Example: changed 1024 with every check false gives dirty 1170, so p receives false.
        if (composer.p($dirty & 1, ($dirty & 1171) != 1170)) {
            // Masking with 1022 keeps bits 1 to 9 and drops bit 0 and everything from 1024 up.
            DefaultTextContextMenuDropdownProvider_androidKt.c(menuData, provider, function0, composer, $dirty & 1022);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
