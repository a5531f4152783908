/*
 * Holds a string and a selector. Calling invoke passes the string to one of fifteen helpers chosen
 * by the selector and returns whatever that helper returns. No work happens until invoke is
 * called, and each call repeats it.
 */
package braze.dispatch;

import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.o0_2;
import com.braze.support.ValidationUtils;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the stored string to the helper selected by index.
public final class StringDispatcherFour implements Function0 {
    public final String arg;
    /**
     * Selectors 0 to 13 name a branch. Any other value, negatives included, goes to the default.
     */
    public final int index;

    public StringDispatcherFour(String arg, int i) {
        this.index = i;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Each case number is fixed to one target, so changing a number redirects instances
        // already built with it.
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.c(arg);
            case 1: return com.braze.triggers.managers.b_2.e(arg);
            case 2: return BrazeNotificationUtils.S(arg);
            case 3: return JavascriptInterfaceBase.b(arg);
            case 4: return UserJavascriptInterfaceBase.E(arg);
            case 5: return BackgroundInAppMessagePreparer.r(arg);
            case 6: return DefaultBrazeImageLoader.h(arg);
            case 7: return com.braze.managers.f_2.a(arg);
            case 8: return com.braze.storage.j_2.d(arg);
            case 9: return o0_2.c(arg);
            case 10: return ValidationUtils.k(arg);
            case 11: return com.braze.support.d_2.b(arg);
            case 12: return BrazeUser.Q(arg);
            case 13: return BrazeUser.q(arg);
            // Handles every selector outside 0 to 13.
            default: return BrazeUser.H(arg);
        }
    }
}
