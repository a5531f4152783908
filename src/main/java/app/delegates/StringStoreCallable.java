/*
 * Defers a call on a single string: invoke hands value to one of sixteen methods picked by
 * selector and returns that call's result. Both fields are final, so one instance repeats one call
 * with one argument.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.b1_2;
import com.braze.support.ValidationUtils;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringStoreCallable implements Function0 {
    /**
     * Values 0 to 14 pick listed cases; 15 and any other value go to the default.
     */
    public final int selector;

    /**
     * Passed unchanged; invoke does not check it for null.
     */
    public final String value;

    public StringStoreCallable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each case returns immediately, so no case falls through to the next one.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.g_2.c(value);
            case 1:
                return BrazeNotificationUtils.f(value);
            case 2:
                return JavascriptInterfaceBase.c(value);
            case 3:
                return BackgroundInAppMessagePreparer.i(value);
            case 4:
                return DefaultBrazeImageLoader.i(value);
            case 5:
                return com.braze.managers.k_2.c(value);
            case 6:
                return ((ContentCardsDataStoreProvider.Companion) null).c(value);
            case 7:
                return ((FeatureFlagsDataStoreProvider.Companion) null).f(value);
            case 8:
                return b1_2.a(value);
            // Cases 9 and 10 use the same class with different methods.
            case 9:
                return com.braze.storage.j_2.o(value);
            case 10:
                return com.braze.storage.j_2.j(value);
            case 11:
                return ValidationUtils.i(value);
            case 12:
                return Braze.J(value);
            // Cases 13, 14 and the default all call static methods on BrazeUser.
            case 13:
                return BrazeUser.z(value);
            case 14:
                return BrazeUser.f(value);
            default:
                return BrazeUser.L(value);
        }
    }
}
