/*
 * Captures a call to v_2.b with seven arguments and two bit words, so it can be replayed when
 * invoked with a composer. The Integer second argument is read but its value is unused.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import textmodel.TextStyleValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class q_2 implements Function2 {
    public final int h;
    public final int i;
    public final androidx.compose.ui.h_2 b;
    public final TextStyleValue c;
    public final int d;
    public final boolean e;
    public final int f;
    public final int g;
    public final String a;

    public q_2(String text, androidx.compose.ui.h_2 modifier, TextStyleValue textStyle, int maxLines, boolean enabled, int minLines, int keyboardType, int changedBits, int defaultBits) {
        this.a = text;
        this.b = modifier;
        this.c = textStyle;
        this.d = maxLines;
        this.e = enabled;
        this.f = minLines;
        this.g = keyboardType;
        this.h = changedBits;
        this.i = defaultBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        m_2 composer = (m_2) o;
        ((Integer) o1).intValue();
        // The first bit word gets bit 0 set and goes through u2_2.a, so 2 becomes 3. The second
        // word, i, is passed as stored without u2_2.a.
        int invoke = u2_2.a(this.h | 1);
        v_2.b(this.a, this.b, this.c, this.d, this.e, this.f, this.g, composer, invoke, this.i);
        return Unit.INSTANCE;
    }
}
