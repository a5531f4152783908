/*
 * Defers a call on a single string: invoke hands value to one of nineteen methods picked by
 * selector and returns that call's result. The string and selector are fixed at construction, so
 * each invoke on one instance repeats the same call.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.managers.f0_2;
import com.braze.managers.m0_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.o0_2;
import com.braze.storage.t0_2;
import com.braze.support.p_2;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.inappmessage.views.InAppMessageBaseView;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringMessageCallable implements Function0 {
    /**
     * Values 0 to 17 pick listed cases; 18 and any other value fall to the default.
     */
    public final int selector;

    /**
     * Passed unchanged; invoke does not check it for null.
     */
    public final String value;

    public StringMessageCallable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each case returns at once, so exactly one method runs per invoke.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.b_2.c(value);
            case 1:
                return com.braze.triggers.managers.g_2.b(value);
            case 2:
                return BrazeFirebaseMessagingService.Companion.j(value);
            case 3:
                return BrazeNotificationUtils.i(value);
            case 4:
                return UserJavascriptInterfaceBase.a(value);
            case 5:
                return DefaultInAppMessageWebViewClientListener.b(value);
            case 6:
                return BackgroundInAppMessagePreparer.d(value);
            case 7:
                // Casting to Object makes the compiler choose the overload taking Object rather
                // than any overload taking String.
                return f0_2.a((Object) value);
            case 8:
                return m0_2.b(value);
            case 9:
                return com.braze.managers.o_2.b(value);
            case 10:
                return ((InAppMessageBaseView.Companion) null).a(value);
            case 11:
                return com.braze.storage.j_2.p(value);
            case 12:
                return o0_2.d(value);
            case 13:
                return t0_2.a(value);
            case 14:
                return p_2.b(value);
            // Cases 15 and 16 both call static methods on Braze, told apart only by selector.
            case 15:
                return Braze.M(value);
            case 16:
                return Braze.j0(value);
            case 17:
                return BrazeUser.s(value);
            // Reached for selector 18 and any value outside 0..17.
            default:
                return com.braze.m_2.a(value);
        }
    }
}
