/*
 * Holds three captured arguments and, when invoked with a composer, calls one of two composable
 * screens with them: type 0 draws LineChipsScreen from a view model, a click callback and a third
 * argument, and any other type draws WebViewScreen with two strings. Both branches return
 * Unit.INSTANCE.
 */
package com.cytadex.app.home.homepage2.linechips;

import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import app.webview3.WebViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LineChipsComposeLambda implements Function2 {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public LineChipsComposeLambda(Object first, Object second, Object third, int flags, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.type) {
            case 0:
                // The three fields must match the casts of the branch chosen by type, or invoke
                // throws ClassCastException.
                LineChipsUi.LineChipsScreen((LineChipsViewModel) this.first, (Function1) this.second, (androidx.compose.ui.h_2) this.third, (m_2) composerObj, u2_2.a(1));
                return Unit.INSTANCE;
            default:
                WebViewScreenKt.WebViewScreen((m1_2) this.first, (String) this.second, (String) this.third, (m_2) composerObj, u2_2.a(1));
                return Unit.INSTANCE;
        }
    }
}
