/*
 * Shows a stored string in one of two ways chosen by mode, as a function of a Composer and flags
 * that checks the flags with p first. Mode 0 passes the text to AttributeText. Any other mode
 * passes it to AppModule.Text, but only when it is not null.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.Composer;

import app.compose.AppModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripPlanTextContent implements Function2 {
    public final String text;
    public final int mode;

    public TripPlanTextContent(final String text, final int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        final int integer = (Integer) o1;
        switch (mode) {
            case 0: {
                if (composer.p(integer & 1, (integer & 3) != 2)) {
                    TripPlanAttributesContent.AttributeText(text, composer, 0);
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
            default: {
                if (composer.p(integer & 1, (integer & 3) != 2)) {
                    final String text = this.text;
                    if (text != null) {
                        // Each branch gives M its own constant, and G runs after either one. The
                        // text and no-text cases differ only in which constant M receives.
                        composer.M(845697005);
                        // The argument order here is 0, the composer, null, and then the text
                        // last.
                        AppModule.Text(0, composer, null, text);
                    }
                    else {
                        composer.M(445755953);
                    }
                    composer.G();
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
        }
    }
}
