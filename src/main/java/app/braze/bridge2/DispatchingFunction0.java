/*
 * Returns, from invoke, the result of one of 28 fixed zero-argument calls into Braze SDK and
 * Compose animation code, chosen by the index given at construction. One class can therefore stand
 * in for many separate Function0 lambdas. Each instance always makes the same call, and every
 * result comes back as a plain Object for the caller to cast.
 */
package app.braze.bridge2;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.b0_2;
import androidx.compose.animation.core.h2_2;
import androidx.compose.animation.core.i_2;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.models.response.m_2;
import com.braze.requests.b_2;
import com.braze.requests.framework.d_2;
import com.braze.requests.w_2;
import com.braze.storage.b1_2;
import com.braze.storage.g0_2;
import com.braze.storage.i0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.support.IntentUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;
import com.braze.ui.support.ViewUtils;

import kotlin.jvm.functions.Function0;

public final class DispatchingFunction0 implements Function0 {
    /**
     * Selects the branch taken in invoke; it is final, so an instance never switches to another
     * call after it is built.
     */
    public final int index;

    public DispatchingFunction0(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return InAppMessageFullView.j();
            case 1:
                return InAppMessageHtmlBaseView$messageWebView$6.d();
            case 2:
                // This is the only branch that builds arguments before its call: it passes the
                // result of i_2.d, given 300, 2 and b0_2.a, together with a new h2_2 made from 28,
                // to EnterExitTransitionKt.i. Both argument objects are created fresh on each
                // invoke.
                return EnterExitTransitionKt.i(i_2.d(300, 2, b0_2.a), new h2_2(28));
            case 3:
                return ViewUtils.e();
            case 4:
                return BrazeNotificationPayload.Companion.e();
            case 5:
                return m_2.h();
            case 6:
                return b_2.i();
            case 7:
                return w_2.d();
            case 8:
                return d_2.b();
            case 9:
                return b1_2.k();
            case 10:
                return g0_2.c();
            case 11:
                return i0_2.a();
            case 12:
                return BrazeImageUtils.w();
            case 13:
                return IntentUtils.a();
            case 14:
                return PermissionUtils.e();
            case 15:
                return ReflectionUtils.f();
            case 16:
                return ValidationUtils.d();
            case 17:
                return com.braze.support.d_2.c();
            case 18:
                return Braze.x1();
            case 19:
                return Braze.G1();
            case 20:
                return Braze.J0();
            case 21:
                return Braze.Y();
            case 22:
                return Braze.f1();
            case 23:
                return Braze.c1();
            case 24:
                return Braze.Companion.c();
            case 25:
                return Braze.Companion.d();
            case 26:
                return BrazeUser.t();
            // Handles index 27 and also any value outside 0 to 26, negatives included, so an
            // unexpected index still returns BrazeUser.x() rather than failing in the switch.
            default:
                return BrazeUser.x();
        }
    }
}
