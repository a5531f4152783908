/*
 * Defers one call on a stored string. Calling invoke reads the selector, picks one of twenty-five
 * helpers, and returns that helper's result unchanged. The selector is read only inside invoke, so
 * building an instance has no side effects and every invoke makes the call again.
 */
package braze.dispatch;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.f0_2;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.o0_2;
import com.braze.storage.y0_2;
import com.braze.support.BrazeLogger;
import com.braze.support.WebContentUtils;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the stored string to the helper selected by index.
public final class StringDispatcherFive implements Function0 {
    public final String arg;
    /**
     * Selectors 0 to 23 reach a named branch. Any other value uses the default branch.
     */
    public final int index;

    /**
     * Both values are kept exactly as passed, and a null string goes on unchanged to the chosen
     * helper.
     */
    public StringDispatcherFive(String arg, int i) {
        this.index = i;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Renumbering a case changes which helper is called by every instance already built with
        // that number.
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.d(arg);
            case 1: return com.braze.triggers.managers.b_2.b(arg);
            case 2: return BrazeFirebaseMessagingService.Companion.o(arg);
            case 3: return BrazeFirebaseMessagingService.Companion.h(arg);
            case 4: return BrazeNotificationUtils.y(arg);
            case 5: return BrazePushReceiver.Companion.l(arg);
            case 6: return UserJavascriptInterfaceBase.o(arg);
            case 7: return UserJavascriptInterfaceBase.H(arg);
            case 8: return UserJavascriptInterfaceBase.p(arg);
            case 9: return BrazeInAppMessageManager.Y(arg);
            case 10: return DefaultBrazeImageLoader.k(arg);
            case 11: return com.braze.images.g_2.a(arg);
            case 12: return f0_2.d(arg);
            case 13: return com.braze.managers.g_2.d(arg);
            case 14: return com.braze.managers.g_2.c(arg);
            case 15: return BrazeProperties.d(arg);
            case 16: return ((FeatureFlagsDataStoreProvider.Companion) null).i(arg);
            case 17: return o0_2.f(arg);
            // The only branch that passes a second argument. It is a fixed literal supplied here,
            // not by the caller.
            case 18: return y0_2.a(arg, "39.0.0");
            case 19: return BrazeLogger.d(arg);
            case 20: return WebContentUtils.h(arg);
            case 21: return Braze.G(arg);
            case 22: return Braze.l(arg);
            case 23: return BrazeUser.E(arg);
            // Catches every selector above 23 or below 0.
            default: return BrazeUser.P(arg);
        }
    }
}
