/*
 * Shows two toggles for the location and notification permissions and keeps them in step with the
 * real grant state. It mirrors that state into preferences under location_accepted, push_accepted
 * and 13_push_accepted. onCreate seeds the toggles from preferences, overwrites them with the
 * actual permission checks, backfills preferences that lag behind a grant, and only then attaches
 * listeners. Turning a toggle on asks EasyPermissions for the permission under a request code, and
 * the granted or denied callback then sets the toggle and preferences and starts GPS or calls
 * setupPush. A checked toggle is disabled, so the user can only switch permissions on here.
 */
package com.dorrono.ecsdk.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.List;

public class ECPermissionsActivity extends ECBaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes that tell the two permission prompts apart in the EasyPermissions callbacks.
     */
    private final int FINE_LOCATION_CODE = 123;
    private final int POST_NOTIFICATION_CODE = 321;
    ToggleButton locationToggleBtn;
    ToggleButton pushToggleBtn;

    /**
     * Static entry points used by the push toggle and done button listeners; each one forwards to
     * the matching private handler on the given activity.
     */
    public static void onPushToggleChanged(ECPermissionsActivity activity, CompoundButton button, boolean isChecked) {
        activity.handlePushToggle(button, isChecked);
    }

    public static void onDoneClicked(ECPermissionsActivity activity, View view) {
        activity.handleDone(view);
    }

    private void handlePushToggle(CompoundButton button, boolean isChecked) {
        enablePushAction((ToggleButton) button);
    }

    private void handleDone(View view) {
        doneAction();
    }

    public void askForLocationPref() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // If the permission is already held, GPS starts at once with no prompt; otherwise the
        // answer arrives later in onPermissionsGranted or onPermissionsDenied with
        // FINE_LOCATION_CODE.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_location_description),
                    FINE_LOCATION_CODE, perms);
        } else {
            ECUISDK.startGPS();
        }
    }

    public void askForPushPref() {
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_gcm_description), POST_NOTIFICATION_CODE, perms);
        } else {
            setupPush();
        }
    }

    public void doneAction() {
        finish();
    }

    public void enableLocationAction(ToggleButton button) {
        // The preference is written as accepted before the user answers the prompt; a later denial
        // sets it back to false in onPermissionsDenied.
        if (locationToggleBtn.isChecked()) {
            askForLocationPref();
            ECPreferenceManager.putBoolean(this, "location_accepted", true);
        } else {
            ECUISDK.stopGPS();
            ECPreferenceManager.putBoolean(this, "location_accepted", false);
        }
        // Once checked, the toggle is disabled, so only code such as the denial callback can
        // switch it off again.
        locationToggleBtn.setEnabled(!locationToggleBtn.isChecked());
    }

    public void enablePushAction(ToggleButton button) {
        if (pushToggleBtn.isChecked()) {
            // Notification permission is a runtime permission only from API 33 (TIRAMISU); below
            // that, push is set up directly with no prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                askForPushPref();
            } else {
                setupPush();
            }
            ECPreferenceManager.putBoolean(this, "push_accepted", true);
            // Both keys are set when push is enabled, while unchecking below clears only
            // push_accepted.
            ECPreferenceManager.putBoolean(this, "13_push_accepted", true);
        } else {
            ECPreferenceManager.putBoolean(this, "push_accepted", false);
        }
        pushToggleBtn.setEnabled(!pushToggleBtn.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecpermissions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        locationToggleBtn = findViewById(R.id.permissions_location_toggle_btn);
        // These stored values are only a first guess; the permission checks below replace the
        // checked state with the real grant state.
        locationToggleBtn.setChecked(ECPreferenceManager.getBoolean(ECPermissionsActivity.this, "location_accepted", false));
        locationToggleBtn.setEnabled(!locationToggleBtn.isChecked());

        pushToggleBtn = findViewById(R.id.permissions_push_toggle_btn);
        pushToggleBtn.setChecked(ECPreferenceManager.getBoolean(ECPermissionsActivity.this, "push_accepted", true));
        pushToggleBtn.setEnabled(!pushToggleBtn.isChecked());

        boolean locationGranted = ContextCompat.checkSelfPermission(ECPermissionsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        locationToggleBtn.setChecked(locationGranted);
        locationToggleBtn.setEnabled(!locationToggleBtn.isChecked());

        // Before API 33 there is no notification permission to check, so push counts as granted.
        boolean pushGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushGranted = ContextCompat.checkSelfPermission(ECPermissionsActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        pushToggleBtn.setChecked(pushGranted);
        pushToggleBtn.setEnabled(!pushToggleBtn.isChecked());

        // Backfills preferences when a permission is held but its flag is still false. For
        // example, if location was granted in system settings while location_accepted is false,
        // only that key is written. The push value stored is the toggle state, which equals
        // pushGranted and is therefore true at that point.
        HashMap<String, Object> prefMap = new HashMap<>();
        if (pushGranted && !ECPreferenceManager.getBoolean(ECPermissionsActivity.this, "push_accepted", false)) {
            prefMap.put("push_accepted", pushToggleBtn.isChecked());
        }
        if (locationGranted && !ECPreferenceManager.getBoolean(ECPermissionsActivity.this, "location_accepted", false)) {
            prefMap.put("location_accepted", true);
        }
        ECPreferenceManager.putMultiple(ECPermissionsActivity.this, prefMap);


        // Listeners are attached after every setChecked call above, so setting the initial state
        // does not trigger permission prompts or preference writes.
        locationToggleBtn.setOnCheckedChangeListener((button, isChecked) -> {
            enableLocationAction((ToggleButton) button);
        });

        pushToggleBtn.setOnCheckedChangeListener((button, isChecked) -> onPushToggleChanged(ECPermissionsActivity.this, button, isChecked));

        findViewById(R.id.permissions_btn).setOnClickListener(view -> onDoneClicked(ECPermissionsActivity.this, view));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The two codes are checked separately because each request carries one permission under
        // its own code.
        if (requestCode == FINE_LOCATION_CODE) {
            locationToggleBtn.setChecked(false);
            locationToggleBtn.setEnabled(!locationToggleBtn.isChecked());
            ECPreferenceManager.putBoolean(this, "location_accepted", false);
        }

        if (requestCode == POST_NOTIFICATION_CODE) {
            pushToggleBtn.setChecked(false);
            pushToggleBtn.setEnabled(!pushToggleBtn.isChecked());
            ECPreferenceManager.putBoolean(this, "push_accepted", false);
            ECPreferenceManager.putBoolean(this, "13_push_accepted", false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == FINE_LOCATION_CODE) {
            locationToggleBtn.setChecked(true);
            locationToggleBtn.setEnabled(!locationToggleBtn.isChecked());
            ECPreferenceManager.putBoolean(this, "location_accepted", true);
            // GPS starts only after the grant is confirmed, matching the already-granted path in
            // askForLocationPref.
            ECUISDK.startGPS();
        }

        if (requestCode == POST_NOTIFICATION_CODE) {
            pushToggleBtn.setChecked(true);
            pushToggleBtn.setEnabled(!pushToggleBtn.isChecked());
            ECPreferenceManager.putBoolean(this, "push_accepted", true);
            ECPreferenceManager.putBoolean(this, "13_push_accepted", true);
            setupPush();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called whenever notifications become allowed; its body is empty here, and because it is
     * public and non-final a subclass may override it.
     */
    public void setupPush() {

    }
}
