/*
 * Produces a minute-count label as a four-argument function. It reads only its third argument, as
 * the Composer, and its fourth, as the flag word. It formats units_min with the stored minutes and
 * passes the resulting string to g9_2.b.
 */
package com.cytadex.feature.tripplan.preferences.walking;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.Composer;

import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import kotlin.Unit;

public final class UnitsMinLabel implements qd0.o_2 {
    public final int minutes;

    public UnitsMinLabel(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        Composer composer = (Composer) o2;
        int integer = (Integer) o3;
        // Mask 0b10000001 tests bit 7 and bit 0 together. Only flags with bit 7 set and bit 0
        // clear, such as 128, make the second argument false.
        if (composer.p(integer & 1, (integer & 0b10000001) != 0b10000000)) {
            // minutes is boxed into a one-element array, so it is the single format argument given
            // to units_min.
            g9_2.b(
                    s2.d_2.a(TripPlanStringResourceIds.units_min, new Object[]{minutes}, composer),
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    0x3fffe);
        } else composer.E();
        return Unit.a;
    }
}
