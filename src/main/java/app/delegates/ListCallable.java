package app.delegates;

import com.braze.managers.m0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class ListCallable implements Function0 {
    public final int selector;

    public final List list;

    /**
     * The list reference is kept as given and passed to the call, so later changes to the list are
     * seen by invoke.
     */
    public ListCallable(List list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        // Only 0 calls f_2.b; every other selector calls m0_2.a.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.f_2.b(list);
            default:
                return m0_2.a(list);
        }
    }
}
