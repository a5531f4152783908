/*
 * Defers a call that takes one int: invoke passes the stored value to one of six static methods
 * picked by selector and returns that method's result unchanged.
 */
package app.delegates;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.PermissionUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class IntUtilityCallable implements Function0 {
    public final int selector;

    /**
     * Passed as the only argument to whichever method the selector picks.
     */
    public final int value;

    public IntUtilityCallable(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.c_2.a(value);
            case 1:
                return BrazeNotificationUtils.e(value);
            case 2:
                return ContentCardAdapter.t(value);
            case 3:
                return InAppMessageBase.a(value);
            case 4:
                return InAppMessageImmersiveBaseView.c(value);
            // Takes selector 5 and any value outside 0..4, so no selector is rejected.
            default:
                return PermissionUtils.f(value);
        }
    }
}
