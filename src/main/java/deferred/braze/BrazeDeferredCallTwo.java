/*
 * Packs 30 fixed branches behind one Kotlin Function0. The index given to the constructor picks a
 * branch, and each invoke() makes that branch's single no-argument call again and returns its
 * result as an Object. Nothing is kept between calls.
 */
package deferred.braze;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.models.response.m_2;
import com.braze.requests.framework.g_2;
import com.braze.requests.j_2;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.a1_2;
import com.braze.storage.b1_2;
import com.braze.storage.h0_2;
import com.braze.storage.s0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.o_2;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImageView;

import kotlin.jvm.functions.Function0;

public final class BrazeDeferredCallTwo implements Function0 {

	/**
	 * Set once by the constructor and final, so a given instance always runs the same branch.
	 */
	public final int index;

	public BrazeDeferredCallTwo(int index) {
		this.index = index;
	}

	// Returns the value of the supplier selected by index.
	@Override
	public final Object invoke() {
		// The branch depends only on index; there is no fallthrough because every case returns.
		switch (this.index) {
			case 0:
				return InAppMessageHtmlBase.o();
			case 1:
				return com.braze.models.inappmessage.b_2.a();
			case 2:
				return InAppMessageHtmlBaseView.a();
			case 3:
				return InAppMessageImageView.a();
			case 4:
				return BrazeNotificationPayload.Companion.h();
			case 5:
				return m_2.c();
			case 6:
				return com.braze.requests.a_2.g();
			case 7:
				return j_2.l();
			case 8:
				return g_2.f();
			case 9:
				return ((ContentCardsDataStoreProvider.Companion) null).a();
			case 10:
				return a1_2.d();
			case 11:
				return b1_2.i();
			case 12:
				return h0_2.d();
			case 13:
				return com.braze.storage.j_2.e();
			case 14:
				return s0_2.b();
			case 15:
				return BrazeImageUtils.e();
			case 16:
				return PermissionUtils.g();
			case 17:
				return ReflectionUtils.a();
			case 18:
				return o_2.c();
			case 19:
				return Braze.l1();
			case 20:
				return Braze.E();
			case 21:
				return Braze.A1();
			case 22:
				return Braze.d();
			case 23:
				return Braze.z0();
			case 24:
				return Braze.h1();
			case 25:
				return Braze.Companion.u();
			case 26:
				return Braze.Companion.s();
			case 27:
				return Braze.Companion.n();
			case 28:
				return BrazeUser.e();
			// Reached for 29 and for any value outside 0 to 28; e.g. an index of -1 returns
			// BrazeUser.R().
			default:
				return BrazeUser.R();
		}
	}
}
