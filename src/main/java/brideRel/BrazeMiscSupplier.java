/*
 * Maps an integer selector, fixed at construction, to one of twenty-six value sources behind a
 * single Function0. Each invoke call runs the chosen branch afresh. Most branches call a static
 * method, one builds a new object, and one returns a fixed number.
 */
package brideRel;

import androidx.compose.runtime.p0_2;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.models.response.m_2;
import com.braze.requests.i_2;
import com.braze.storage.a1_2;
import com.braze.storage.b1_2;
import com.braze.storage.h0_2;
import com.braze.storage.o0_2;
import com.braze.storage.y0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.support.WebViewUtilsKt;
import com.google.android.gms.maps.GoogleMapOptions;

import kotlin.jvm.functions.Function0;

import app.ui.card.ListItemComponents;

/**
 * A {@link Function0} that returns one of several values, chosen by {@link #kind}.
 */
public final class BrazeMiscSupplier implements Function0 {

    /**
     * Selector read on every invoke. Values 0 to 24 pick a listed case, and all others, including
     * negatives, go to the default.
     */
    public final int kind;

    public BrazeMiscSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> WebViewUtilsKt.a();
            case 1 -> com.braze.models.outgoing.event.a_2.a();
            case 2 -> com.braze.models.outgoing.event.b_2.b();
            case 3 -> m_2.b();
            case 4 -> com.braze.requests.a_2.m();
            case 5 -> i_2.m();
            // This is the only branch that allocates, so each call returns a distinct
            // GoogleMapOptions holding its constructor defaults.
            case 6 -> new GoogleMapOptions();
            case 7 -> a1_2.b();
            case 8 -> b1_2.d();
            case 9 -> h0_2.f();
            case 10 -> o0_2.a();
            case 11 -> y0_2.c();
            case 12 -> BrazeImageUtils.u();
            case 13 -> JsonUtils.b();
            case 14 -> PermissionUtils.i();
            case 15 -> ValidationUtils.j();
            case 16 -> {
                // Reading the static field forces ListItemComponents to be initialized if it has
                // not been. The value that invoke then returns for this kind is the boxed Integer
                // 1.
                p0_2 content = ListItemComponents.content;
                yield 1;
            }
            case 17 -> Braze.r0();
            case 18 -> Braze.y0();
            case 19 -> Braze.E1();
            case 20 -> Braze.s();
            case 21 -> Braze.Companion.i();
            case 22 -> Braze.Companion.f();
            case 23 -> Braze.Companion.A();
            case 24 -> BrazeUser.a();
            // Any selector not listed above, for example 25 or -1, ends here.
            default -> BrazeUser.M();
        };
    }
}
