/*
 * Maps an integer selector, fixed at construction, to one of twenty-six value sources behind a
 * single Function0. Every branch is a static method call that runs again on each invoke, and its
 * result is returned as Object.
 */
package brideRel;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.response.m_2;
import com.braze.requests.f_2;
import com.braze.requests.framework.g_2;
import com.braze.requests.v_2;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.i0_2;
import com.braze.storage.j_2;
import com.braze.storage.l0_2;
import com.braze.storage.y0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.DateTimeUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.d_2;
import com.braze.ui.support.ViewUtils;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} that returns one of several values, chosen by {@link #kind}.
 */
public final class BrazeUtilSupplier implements Function0 {

    /**
     * Selector read on every invoke. Values 0 to 24 pick a listed case, and any other value goes
     * to the default.
     */
    public final int kind;

    public BrazeUtilSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so two invoke calls with the same kind make the underlying static
        // call twice.
        return switch (kind) {
            case 0 -> ViewUtils.h();
            case 1 -> m_2.d();
            case 2 -> com.braze.requests.b_2.g();
            case 3 -> f_2.m();
            case 4 -> v_2.l();
            case 5 -> g_2.c();
            case 6 -> FeatureFlagsDataStoreProvider.Companion.j();
            case 7 -> i0_2.b();
            case 8 -> j_2.d();
            case 9 -> l0_2.b();
            case 10 -> y0_2.N();
            case 11 -> BrazeFileUtils.f();
            case 12 -> DateTimeUtils.a();
            case 13 -> ReflectionUtils.d();
            case 14 -> ValidationUtils.l();
            case 15 -> com.braze.support.c_2.a();
            case 16 -> d_2.a();
            case 17 -> Braze.S();
            case 18 -> Braze.R0();
            case 19 -> Braze.U();
            case 20 -> Braze.E0();
            case 21 -> Braze.A();
            case 22 -> Braze.p0();
            case 23 -> Braze.j1();
            case 24 -> Braze.Companion.z();
            // Any selector not listed above, for example 25 or -1, ends here.
            default -> BrazeActivityLifecycleCallbackListener.h();
        };
    }
}
