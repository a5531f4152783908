/*
 * Runs one of two callbacks over the same owner, chosen by the kind fixed at construction. Kind 0
 * refreshes the content rectangle of the owner's action mode. Any other kind calls owner.e.e() and
 * returns a new m_2 bound to the owner with kind 0.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.ActionMode;

import androidx.compose.runtime.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final int a;
    public final f_2 b;

    public a_2(f_2 owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0: {
                ActionMode actionMode = this.b.h;
                // The action mode may be null; then nothing is refreshed, but Unit is still
                // returned.
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                return Unit.INSTANCE;
            }
            default:
                // The argument is only cast. A value of another type throws ClassCastException
                // before the owner is touched.
                o0_2 scope = (o0_2) argument;
                f_2 contextMenuToolbar = this.b;
                contextMenuToolbar.e.e();
                return new m_2(contextMenuToolbar, 0);
        }
    }
}
