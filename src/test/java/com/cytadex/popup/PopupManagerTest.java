package com.cytadex.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.serialization.SerializationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    /** An impression is saved as the popup entity's coded bytes, which its adapter reads back. */
    @Test
    public void impressionIsStoredAndReadsBack() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();

        PopupManager.getInstance(context).logImpression(PopupType.BRAZE_IAM);

        SharedPreferences preferences = context.getSharedPreferences("POPUP_MANAGER_PREFERENCES", Context.MODE_PRIVATE);
        String stored = null;
        // The manager saves on an IO coroutine.
        for (int i = 0; i < 500 && stored == null; i++) {
            Thread.sleep(10);
            stored = preferences.getString("BRAZE_IAM_popup_info", null);
        }
        assertNotNull(stored);
        PopupEntity entity = SerializationUtils.fromBytes(Base64.decode(stored, Base64.DEFAULT), PopupEntity.adapter);
        assertEquals("BRAZE_IAM", entity.getTypeName());
        assertTrue(entity.getLastShownTime() >= before);
        assertEquals(0, entity.getTimeThreshold());
    }

    /** A manager made again, as after a restart, goes on from the threshold that the earlier one saved. */
    @Test
    public void savedThresholdIsKeptAfterARestart() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new PopupManager(context).updateTimeThreshold(PopupType.INTERSTITIAL_AD, 60_000);
        assertEquals(60_000, waitForStored(context, 0).getTimeThreshold());

        new PopupManager(context).logImpression(PopupType.INTERSTITIAL_AD);

        PopupEntity entity = waitForStored(context, 1);
        assertEquals(60_000, entity.getTimeThreshold());
    }

    /** The stored INTERSTITIAL_AD entry once its last shown time is at least the given one (the manager saves on IO). */
    private static PopupEntity waitForStored(Context context, long minShownTime) throws InterruptedException {
        SharedPreferences preferences = context.getSharedPreferences("POPUP_MANAGER_PREFERENCES", Context.MODE_PRIVATE);
        for (int i = 0; i < 500; i++) {
            String stored = preferences.getString("INTERSTITIAL_AD_popup_info", null);
            if (stored != null) {
                PopupEntity entity = SerializationUtils.fromBytes(Base64.decode(stored, Base64.DEFAULT), PopupEntity.adapter);
                if (entity.getLastShownTime() >= minShownTime) {
                    return entity;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing stored");
    }
}
