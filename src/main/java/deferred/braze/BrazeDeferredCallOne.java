/*
 * Packs 28 fixed branches behind one Kotlin Function0. The constructor stores an index, and every
 * invoke() runs the branch for that index and returns its result as an Object. invoke() keeps
 * nothing between calls, so each call repeats the branch's work.
 */
package deferred.braze;

import app.ui.card.ChipDefaults;
import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.MessageButton;
import com.braze.models.response.m_2;
import com.braze.requests.i_2;
import com.braze.requests.x_2;
import com.braze.storage.a1_2;
import com.braze.storage.g0_2;
import com.braze.storage.p_2;
import com.braze.storage.y0_2;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.d_2;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageModalView;

import kotlin.jvm.functions.Function0;

public final class BrazeDeferredCallOne implements Function0 {

	/**
	 * Set once by the constructor and final, so a given instance always runs the same branch.
	 */
	public final int index;

	public BrazeDeferredCallOne(int index) {
		this.index = index;
	}

	// Returns the value of the supplier selected by index.
	@Override
	public final Object invoke() {
		// The branch depends only on index; there is no fallthrough because every case returns.
		switch (this.index) {
			case 0:
				return InAppMessageBase.e();
			case 1:
				return InAppMessageHtmlBase.l();
			case 2:
				return MessageButton.b();
			case 3:
				return InAppMessageHtmlBaseView.h();
			case 4:
				return InAppMessageModalView.i();
			case 5:
				return m_2.e();
			case 6:
				return com.braze.requests.a_2.l();
			case 7:
				return com.braze.requests.b_2.k();
			case 8:
				return i_2.l();
			case 9:
				return x_2.l();
			case 10:
				return a1_2.a();
			case 11:
				return g0_2.a();
			case 12:
				return p_2.a();
			case 13:
				return y0_2.b();
			case 14:
				return JsonUtils.f();
			case 15:
				return PermissionUtils.j();
			case 16:
				return WebContentUtils.k();
			case 17:
				return d_2.d();
			// Unlike every other branch, this one reads a static field instead of calling a
			// method.
			case 18:
				return ChipDefaults.Default;
			case 19:
				return Braze.d1();
			case 20:
				return Braze.z();
			case 21:
				return Braze.r1();
			case 22:
				return Braze.C();
			case 23:
				return Braze.Companion.h();
			case 24:
				return Braze.Companion.l();
			case 25:
				return Braze.Companion.m();
			case 26:
				return BrazeUser.p();
			// Catches 27 and every other value, negatives included; e.g. new
			// BrazeDeferredCallOne(99).invoke() returns BrazeUser.I().
			default:
				return BrazeUser.I();
		}
	}
}
