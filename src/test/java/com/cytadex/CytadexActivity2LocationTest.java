/*
 * Builds a bare subclass of the location-aware base activity in Robolectric and drives the
 * location permission flow by calling its dialog and result callbacks directly. The shadow
 * activity records every permission request and every started activity. Each test checks what the
 * screen did: it asks for both location permissions under code 104 after a positive rationale
 * answer, updates the permission tracker per permission after a result, and opens the application
 * details settings under code 105 once the system no longer shows a rationale.
 */
package com.cytadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen on CytadexActivity2 hands the location rationale dialog, the permission results and the
 * return from the permission settings to LocationProvider2 and the app's permission tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class CytadexActivity2LocationTest {

    /**
     * It has no members of its own, so the base behaviour runs unchanged.
     */
    public static class Screen extends CytadexActivity2 {
    }

    /**
     * Fine location comes first, then coarse, and the result arrays below follow this order index
     * by index.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * This is the rationale dialog's tag; only answers under this tag lead to a permission
     * request.
     */
    private static final String RATIONALE = "LOCATION_PERMISSIONS_RATIONAL_FRAGMENT";

    private static Screen start() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void rationaleAnswerDecidesThePermissionRequest() {
        Screen screen = start();
        ShadowActivity shadow = shadowOf(screen);

        // A negative answer is reported as handled yet requests nothing, and the same holds for a
        // cancel and for a positive answer under an unrelated tag.
        assertTrue(screen.onAlertDialogButtonClicked(RATIONALE, DialogInterface.BUTTON_NEGATIVE, new Bundle()));
        screen.onAlertDialogCancelled(RATIONALE, new Bundle());
        screen.onAlertDialogButtonClicked("OTHER", DialogInterface.BUTTON_POSITIVE, new Bundle());
        assertNull(shadow.getLastRequestedPermission());

        screen.onAlertDialogButtonClicked(RATIONALE, DialogInterface.BUTTON_POSITIVE, new Bundle());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(104, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
    }

    @Test
    public void grantedResultReachesThePermissionTracker() {
        Screen screen = start();
        assertFalse(screen.appPermissionTracker.permissionFlow(LOCATION[0]).getValue());

        // Fine is granted and coarse denied; the tracker takes each permission's own result, and
        // no settings screen opens.
        screen.onRequestPermissionsResult(104, LOCATION,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertTrue(screen.appPermissionTracker.permissionFlow(LOCATION[0]).getValue());
        assertFalse(screen.appPermissionTracker.permissionFlow(LOCATION[1]).getValue());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodOpensSettingsAndTheirGrantIsTracked() {
        Screen screen = start();
        ShadowActivity shadow = shadowOf(screen);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // While the system can still explain, the screen stays.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        screen.onRequestPermissionsResult(104, LOCATION, denied);
        assertNull(shadow.getNextStartedActivity());

        // Once the system would no longer show a rationale for fine location, the same denial is
        // treated as final and the settings screen is started for a result.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], false);
        screen.onRequestPermissionsResult(104, LOCATION, denied);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(105, settings.requestCode);

        // Coarse is granted in the system while settings is open, and the result comes back as
        // CANCELED; the tracker still ends with fine false and coarse true, so it reads the
        // permissions again instead of relying on the result code.
        shadowOf(screen.getApplication()).grantPermissions(LOCATION[1]);
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());

        assertFalse(screen.appPermissionTracker.permissionFlow(LOCATION[0]).getValue());
        assertTrue(screen.appPermissionTracker.permissionFlow(LOCATION[1]).getValue());
    }
}
