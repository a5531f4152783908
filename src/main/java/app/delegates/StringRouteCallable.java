/*
 * Defers a call on a single string: invoke hands value to one of twenty-six static methods picked
 * by selector and returns that method's result. The string and selector are final, so an instance
 * always makes the same call, however many times invoke runs.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.f0_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;
import com.braze.support.ReflectionUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringRouteCallable implements Function0 {
    /**
     * Values 0 to 24 pick listed cases; 25 and any other value fall to the default.
     */
    public final int selector;

    /**
     * Passed unchanged to the chosen method; invoke does not check it for null.
     */
    public final String value;

    public StringRouteCallable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each case returns immediately, so exactly one target runs per invoke and no case falls
        // through into the next.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.a(value);
            case 1:
                return BrazeFirebaseMessagingService.Companion.n(value);
            // Cases 2 and 3 call different methods on the same companion object.
            case 2:
                return BrazePushReceiver.Companion.p(value);
            case 3:
                return BrazePushReceiver.Companion.g(value);
            case 4:
                return BrazeWebViewActivity$createWebViewClient$1.a(value);
            case 5:
                return JavascriptInterfaceBase.a(value);
            // Cases 6 and 7 both target UserJavascriptInterfaceBase, with different methods.
            case 6:
                return UserJavascriptInterfaceBase.y(value);
            case 7:
                return UserJavascriptInterfaceBase.A(value);
            case 8:
                return DefaultBrazeImageLoader.m(value);
            case 9:
                return f0_2.b(value);
            case 10:
                return com.braze.managers.g_2.b(value);
            case 11:
                return com.braze.managers.k_2.d(value);
            case 12:
                return com.braze.models.inappmessage.b_2.a(value);
            // Cases 13 to 15 call three different methods of the same class.
            case 13:
                return com.braze.storage.j_2.h(value);
            case 14:
                return com.braze.storage.j_2.m(value);
            case 15:
                return com.braze.storage.j_2.g(value);
            case 16:
                return BrazeLogger.b(value);
            case 17:
                return ReflectionUtils.b(value);
            case 18:
                return WebContentUtils.l(value);
            // Cases 19 to 22 all call static methods on Braze; only the selector distinguishes
            // them.
            case 19:
                return Braze.V(value);
            case 20:
                return Braze.l0(value);
            case 21:
                return Braze.A0(value);
            case 22:
                return Braze.u(value);
            // Cases 23, 24 and the default all call static methods on BrazeUser.
            case 23:
                return BrazeUser.c(value);
            case 24:
                return BrazeUser.N(value);
            default:
                return BrazeUser.h(value);
        }
    }
}
