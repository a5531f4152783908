/*
 * Function2 that replays one of two composable calls with arguments captured at construction: mode
 * 0, from the first constructor, calls c_2.a with list layout arguments, and mode 1 calls
 * ButtonsKt.ButtonContainer with button arguments. The Object fields g, h, i, j, k and l are
 * shared by both modes, so each case casts them back to the types its own constructor stored
 * there. The composer arrives as the first argument; the second is only checked to be an Integer
 * and its value is not used.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.j1_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import buttons.ButtonColorScheme;
import app.ui2.ButtonsKt;

import callables.BaseFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.TextStyle;

import unit.Density;

public final class b_2 implements Function2 {
    // Selects which composable call invoke() performs.
    public final int a;
    public final androidx.compose.ui.h_2 b;
    public final Object g;
    public final Density d;
    public final Object h;
    public final Object i;
    public final Object j;
    public final boolean c;
    public final Object k;
    public final BaseFunction l;
    public final int e;
    public final int f;
    private final androidx.compose.material3.z_2 m;

    /**
     * Mode 0 constructor: i and i2 land in e and f, and m stays null because only mode 1 reads it.
     */
    public b_2(int i, int i2, j1_2 paddingValues, androidx.compose.foundation.gestures.q_2 flingBehavior, androidx.compose.foundation.layout.a_2.l_2 vertical, p0_2 lazyListItemProvider, androidx.compose.ui.d_2.b_2 horizontal, androidx.compose.ui.h_2 modifier, Density density, Function1 function1, boolean z) {
        this.a = 0;
        this.b = modifier;
        this.g = lazyListItemProvider;
        this.d = density;
        this.h = vertical;
        this.i = horizontal;
        this.j = flingBehavior;
        this.c = z;
        this.k = paddingValues;
        this.l = (BaseFunction) function1;
        this.m = null;
        this.e = i;
        this.f = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                {
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    // e gets its lowest bit set before going through u2_2.a, while f is passed on
                    // unchanged; the other arguments go in c_2.a's own order, not field order.
                    c_2.a(u2_2.a(this.e | 1), this.f, (j1_2) this.k, (androidx.compose.foundation.gestures.q_2) this.j, (androidx.compose.foundation.layout.a_2.l_2) this.h, (p0_2) this.g, composer, (androidx.compose.ui.d_2.b_2) this.i, this.b, this.d, (Function1) this.l, this.c);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In mode 1, g holds the Function0, h the color, i the border, j the colors, k
                    // the TextStyle and l the content lambda; these casts would fail on a mode 0
                    // instance.
                    Function0 function0 = (Function0) this.g;
                    androidx.compose.ui.graphics.e1_2 color = (androidx.compose.ui.graphics.e1_2) this.h;
                    androidx.compose.foundation.q_2 borderStroke = (androidx.compose.foundation.q_2) this.i;
                    ButtonColorScheme buttonColors = (ButtonColorScheme) this.j;
                    TextStyle textStyle = (TextStyle) this.k;
                    ComposableLambdaImpl buttonContent = (ComposableLambdaImpl) this.l;
                    androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    // As in mode 0, only e gets its lowest bit set; f goes unchanged as the last
                    // argument.
                    int updateChangedFlags2 = u2_2.a(this.e | 1);
                    // The elevation given to the second constructor is kept in m and passed on.
                    ButtonsKt.ButtonContainer(function0, this.b, this.c, this.m, color, borderStroke, buttonColors, this.d, textStyle, buttonContent, composer2, updateChangedFlags2, this.f);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Mode 1 constructor: arguments are stored out of field order, e.g. the Function0 goes to g
     * and the modifier to b, while i and i2 land in e and f as in mode 0.
     */
    public b_2(Function0 function0, androidx.compose.ui.h_2 modifier, boolean z, androidx.compose.material3.z_2 buttonElevation, androidx.compose.ui.graphics.e1_2 color, androidx.compose.foundation.q_2 borderStroke, ButtonColorScheme buttonColors, Density density, TextStyle textStyle, ComposableLambdaImpl buttonContent, int i, int i2) {
        this.a = 1;
        this.g = function0;
        this.b = modifier;
        this.c = z;
        this.m = buttonElevation;
        this.h = color;
        this.i = borderStroke;
        this.j = buttonColors;
        this.d = density;
        this.k = textStyle;
        this.l = buttonContent;
        this.e = i;
        this.f = i2;
    }
}
