/*
 * Captures the thirteen arguments of a call to v_2.c together with two changed-bit words, so the
 * same call can be replayed when invoked with a composer. The second argument of invoke must be an
 * Integer, and its value is ignored.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import colors.ColorSource;
import fonts.FontCatalog;
import textmodel.TextStyleValue;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class p_2 implements Function2 {
    public final int n;
    public final int o;
    public final androidx.compose.ui.h_2 a;
    public final androidx.compose.ui.text.b_2 b;
    public final Function1 c;
    public final boolean d;
    public final Map e;
    public final TextStyleValue f;
    public final int g;
    public final boolean h;
    public final int i;
    public final int j;
    public final FontCatalog.Resolver k;
    public final ColorSource l;
    public final Function1 m;

    /**
     * Arguments are stored field by field in call order, from a to m, followed by the two bit
     * words in n and o.
     */
    public p_2(androidx.compose.ui.h_2 modifier, androidx.compose.ui.text.b_2 text, Function1 onValueChange, boolean enabled, Map colors, TextStyleValue style, int minLines, boolean singleLine, int maxLines, int imeAction, FontCatalog.Resolver fontResolver, ColorSource color, Function1 onFocusChanged, int changedBits, int changedBits2) {
        this.a = modifier;
        this.b = text;
        this.c = onValueChange;
        this.d = enabled;
        this.e = colors;
        this.f = style;
        this.g = minLines;
        this.h = singleLine;
        this.i = maxLines;
        this.j = imeAction;
        this.k = fontResolver;
        this.l = color;
        this.m = onFocusChanged;
        this.n = changedBits;
        this.o = changedBits2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        m_2 composer = (m_2) o;
        ((Integer) o1).intValue();
        // Only the first bit word gets bit 0 set before going through u2_2.a, so a stored 4
        // becomes 5. The second word goes through u2_2.a unchanged.
        int changed = u2_2.a(this.n | 1);
        int changed2 = u2_2.a(this.o);
        v_2.c(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
