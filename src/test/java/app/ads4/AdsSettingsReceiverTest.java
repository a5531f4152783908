/*
 * Feeds the ads settings receiver two masks and compares the ads manager's session id before and
 * after each. The main looper is drained after each call so that any posted session restart has
 * run.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsSettingsReceiverTest {

    @Test
    public void anAdsSettingChangeStartsANewAdsSessionAndOtherChangesLeaveIt() {
        Context context = RuntimeEnvironment.getApplication();
        AdsManager.instance.requestAdConfig(false);
        String session = AdsManager.instance.requestSessionId();

        // A mask combining 1, 4 and 16 leaves the session id unchanged.
        new AdsSettingsReceiver().onReceive(context, new Intent().putExtra("mask", 1 | 4 | 16));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(session, AdsManager.instance.requestSessionId());

        // A mask of 8 alone replaces the session with a new, non-null id.
        new AdsSettingsReceiver().onReceive(context, new Intent().putExtra("mask", 8));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdsManager.instance.requestSessionId());
        assertNotEquals(session, AdsManager.instance.requestSessionId());
    }
}
