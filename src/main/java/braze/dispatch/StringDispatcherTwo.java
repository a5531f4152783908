/*
 * Defers one call on a stored string. Calling invoke uses the selector to choose among twenty-two
 * helpers, passes each the same string, and returns the chosen helper's result. The selector is
 * read only at invoke time, so creating the object has no side effects. The same instance can be
 * invoked repeatedly, and each time it repeats the call.
 */
package braze.dispatch;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.managers.k_2;
import com.braze.managers.o0_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.k0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the stored string to the helper selected by index.
public final class StringDispatcherTwo implements Function0 {
    public final String arg;
    /**
     * Selectors 0 to 20 map to named branches. Any other value, including negatives, falls to the
     * default branch.
     */
    public final int index;

    /**
     * The constructor checks neither value, so a null string or an out-of-range selector is
     * accepted and only matters once invoke runs.
     */
    public StringDispatcherTwo(String arg, int i) {
        this.index = i;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Each number is bound to one target, so renumbering a case changes the helper called by
        // any instance already built with that number.
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.a(arg);
            case 1: return com.braze.triggers.managers.g_2.a(arg);
            case 2: return BrazeFirebaseMessagingService.Companion.e(arg);
            case 3: return BrazeNotificationActionUtils.j(arg);
            case 4: return ((BrazeNotificationStyleFactory.Companion) null).n(arg);
            case 5: return BrazeNotificationUtils.l(arg);
            case 6: return DefaultInAppMessageWebViewClientListener.d(arg);
            case 7: return BackgroundInAppMessagePreparer.p(arg);
            case 8: return com.braze.triggers.utils.c_2.c(arg);
            case 9: return com.braze.managers.g_2.f(arg);
            case 10: return k_2.b(arg);
            case 11: return o0_2.b(arg);
            case 12: return InAppMessageHtmlBase.n(arg);
            case 13: return com.braze.models.outgoing.event.a_2.d(arg);
            case 14: return com.braze.storage.j_2.c(arg);
            case 15: return k0_2.a(arg);
            case 16: return BrazeImageUtils.p(arg);
            case 17: return JsonUtils.d(arg);
            case 18: return Braze.a1(arg);
            case 19: return BrazeUser.n(arg);
            case 20: return BrazeUser.V(arg);
            // Reached by every selector outside 0 to 20.
            default: return BrazeUser.D(arg);
        }
    }
}
