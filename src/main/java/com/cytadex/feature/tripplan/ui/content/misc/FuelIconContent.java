/*
 * Draws the fuel icon in a stored tint, as a function of a Composer and flags. When p rejects the
 * flags, only E runs.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import com.cytadex.feature.tripplan.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuelIconContent implements Function2 {
    public final long tint;

    public FuelIconContent(final long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        final int integer = (Integer) o1;
        // The second argument to p is false only when bits 0–1 equal 0b10, for example flags 2.
        if (composer.p(integer & 1, (integer & 3) != 2)) {
            // The painter is loaded from ic_fuel_12 with 0 and passed to z3_2.a along with the
            // tint and flags 56 and 4.
            final Painter fuel = s2.b_2.a(DrawableResources.ic_fuel_12, 0, composer);
            z3_2.a(
                    fuel,
                    null,
                    null,
                    tint,
                    composer,
                    56,
                    4);
        }
        else {
            composer.E();
        }
        return Unit.a;
    }
}
