/*
 * Gives a set of no-argument static calls a common Kotlin Function0 form: the constructor takes
 * only a selector, and invoke runs the matching static method and returns its result. The selector
 * is the only state, so an instance holds nothing beyond which call to make and can be invoked
 * repeatedly. Calls span Braze managers, models, requests, storage, support utilities and the
 * Braze class itself.
 */
package app.callbacks3;

import android.os.Build;

import com.braze.Braze;
import com.braze.managers.p_2;
import com.braze.managers.w0_2;
import com.braze.managers.x0_2;
import com.braze.models.Banner;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.requests.f_2;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.b_2;
import com.braze.storage.h0_2;
import com.braze.storage.l0_2;
import com.braze.storage.y0_2;
import com.braze.support.DateTimeUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest;

import kotlin.jvm.functions.Function0;

public final class StaticCallSupplier implements Function0 {
    public final int selector;

    public StaticCallSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 each map to exactly one call; any other value, negative or above 28,
        // falls to Braze.t1 in the default branch.
        switch (this.selector) {
            case 0:
                return p_2.d();
            case 1:
                return w0_2.d();
            case 2:
                return x0_2.d();
            case 3:
                // Selector 3 is the one call outside the com.braze packages.
                return HalfFarePassMetaRest.c();
            case 4:
                return Banner.b();
            case 5:
                return com.braze.models.p_2.b();
            case 6:
                return Card.d();
            case 7:
                return InAppMessageImmersiveBase.l();
            case 8:
                return InAppMessageHtmlBaseView.c();
            case 9:
                return f_2.l();
            case 10:
                return com.braze.requests.r_2.m();
            case 11:
                return com.braze.requests.framework.g_2.h();
            case 12:
                // Reached through the Kotlin Companion object field rather than as a static method
                // on the class itself.
                return ContentCardsDataStoreProvider.Companion.e();
            case 13:
                return b_2.b();
            case 14:
                return h0_2.j();
            case 15:
                return com.braze.storage.j_2.b();
            case 16:
                return l0_2.a();
            case 17:
                return y0_2.Q();
            case 18:
                return DateTimeUtils.c();
            case 19:
                return PermissionUtils.a();
            case 20:
                // Selectors 19 and 20 both use PermissionUtils, but call different methods.
                return PermissionUtils.l();
            case 21:
                return ValidationUtils.h();
            case 22:
                return WebContentUtils.f();
            case 23:
                return com.braze.support.r_2.a();
            case 24:
                // Selectors 24 through 28 and the default branch all end in a static call on
                // Braze.
                return Braze.t0();
            case 25:
                return Braze.s0();
            case 26:
                return Braze.F1();
            case 27:
                return Braze.m();
            case 28:
                String model = Build.MODEL;
                return Braze.i();
            default:
                return Braze.t1();
        }
    }
}
