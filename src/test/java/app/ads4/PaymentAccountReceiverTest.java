/*
 * Sends payment-account created and deleted actions through the account manager. It checks that
 * each action gives the ads manager a new session id.
 */
package app.ads4;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.home.clicks.PaymentAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentAccountReceiverTest {

    @Test
    public void aCreatedOrDeletedPaymentAccountStartsANewAdsSession() {
        // The ad config is requested first so that a baseline session id can be captured.
        AdsManager.instance.requestAdConfig(false);
        String session = AdsManager.instance.requestSessionId();

        // As SetPaymentAccountRunnable tells the account's receivers; the application registered the ads' one at start.
        PaymentAccountManager.getInstance().sendAction(PaymentAccountManager.ACTION_CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdsManager.instance.requestSessionId());
        assertNotEquals(session, AdsManager.instance.requestSessionId());

        // The baseline is taken again after the first change, so the deleted action is compared
        // against the newer session.
        session = AdsManager.instance.requestSessionId();
        PaymentAccountManager.getInstance().sendAction(PaymentAccountManager.ACTION_DELETED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(session, AdsManager.instance.requestSessionId());
    }
}
