/*
 * Drives the home activity, and a fragment attached to it, through the same alert dialog
 * callbacks, and uses the shadow activity to check which permission request follows. A cancel or
 * an answer under another tag requests nothing. Only a positive rationale answer asks for
 * location, from the activity under code 104 and from the fragment through its host.
 */
package com.cytadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cytadex.app.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen on CytadexActivity, and a fragment on CytadexFragment, host their alert dialogs: the
 * location rationale's answer decides the permission request.
 */
@RunWith(RobolectricTestRunner.class)
public class CytadexActivityDialogTest {

    /**
     * A fragment bound to the home activity class, with nothing else of its own.
     */
    public static class Section extends CytadexFragment<HomeActivity> {
        public Section() {
            super(HomeActivity.class);
        }
    }

    @Test
    public void theHomeScreenHandsTheLocationRationaleAnswerOn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ShadowActivity shadow = shadowOf(home);
        String rationale = "LOCATION_PERMISSIONS_RATIONAL_FRAGMENT";

        home.onAlertDialogCancelled(rationale, new Bundle());
        // The home activity reports an unrelated tag as handled, yet it asks for nothing.
        assertTrue(home.onAlertDialogButtonClicked("OTHER", DialogInterface.BUTTON_POSITIVE, new Bundle()));
        assertNull(shadow.getLastRequestedPermission());

        assertTrue(home.onAlertDialogButtonClicked(rationale, DialogInterface.BUTTON_POSITIVE, new Bundle()));
        assertEquals(104, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void aFragmentOfTheHomeScreenHandsTheLocationRationaleAnswerOn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        Section section = new Section();
        // Added without a container and committed at once, so the fragment is attached before its
        // callbacks are called.
        home.getSupportFragmentManager().beginTransaction().add(section, "section").commitNow();
        String rationale = "LOCATION_PERMISSIONS_RATIONAL_FRAGMENT";

        section.onAlertDialogCancelled(rationale, new Bundle());
        assertNull(shadowOf(home).getLastRequestedPermission());

        assertTrue(section.onAlertDialogButtonClicked(rationale, DialogInterface.BUTTON_POSITIVE, new Bundle()));
        // The fragment asks through its activity's result registry, under a code of its own.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }
}
