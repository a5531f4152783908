/*
 * Broadcasts a local subscriptions-updated intent and checks two things. The ads manager must
 * start a new session, and exactly one ads-updated broadcast must be sent, which a local receiver
 * counts.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionChangeReceiverTest {

    @Test
    public void aSubscriptionChangeAsksForTheAdsAgainAndTellsTheAdViews() {
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        // An AtomicInteger lets the anonymous receiver change a count the test still reads,
        // because Java lambdas and inner classes may only capture effectively final locals.
        AtomicInteger adsUpdates = new AtomicInteger();
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adsUpdates.incrementAndGet();
            }
        }, new IntentFilter("com.cytadex.ads.action.updated"));
        AdsManager.instance.requestAdConfig(false);
        String session = AdsManager.instance.requestSessionId();

        // LocalBroadcastManager delivers through a handler on the main looper, which is why the
        // idle call follows.
        broadcasts.sendBroadcast(new Intent("com.cytadex.subscriptions.action.updated"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(session, AdsManager.instance.requestSessionId());
        // The single subscription change must produce exactly one ads-updated broadcast.
        assertEquals(1, adsUpdates.get());
    }
}
