package com.dorrono.ecsdk.ui.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.ActivityEcsettingsBinding;
import com.dorrono.ecsdk.ui.fragments.ECAddOrganizationFragment;
import com.dorrono.ecsdk.ui.fragments.ECProfileFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/** Use the ECSettingsActivity class to create and launch the view for the user's settings.
 *   If the launching intent has the extra "open_settings", the app settings panel is shown first.
 */
public class ECSettingsActivity extends ECBaseActivity
        implements ECAddOrganizationFragment.OnFragmentInteractionListener,
                    ECProfileFragment.OnFragmentInteractionListener {

    /**
     * Set from the presence of the "open_settings" extra alone; its value is never read.
     */
    private boolean openAppSettings = false;

    LinearLayout orgContainer;
    LinearLayout profileContainer;
    LinearLayout appSettingsContainer;

    /** Holds the loading dialog used to alert the user we are working.*/
    private AlertDialog loadingDialog;

    /** Define the Navigation view to select the preferences area.*/
    BottomNavigationView navigation;

    /** Listens for the user's selection of a settings section and shows its container.*/
    private final NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (R.id.settings_bottom_nav_organization == item.getItemId()) {
                orgContainer.setVisibility(View.VISIBLE);
                profileContainer.setVisibility(View.GONE);
                appSettingsContainer.setVisibility(View.GONE);
                return true;
            } else if (R.id.settings_bottom_nav_my_info == item.getItemId()) {
                orgContainer.setVisibility(View.GONE);
                profileContainer.setVisibility(View.VISIBLE);
                appSettingsContainer.setVisibility(View.GONE);
                return true;
            } else if (R.id.settings_bottom_nav_app_info == item.getItemId()) {
                orgContainer.setVisibility(View.GONE);
                profileContainer.setVisibility(View.GONE);
                appSettingsContainer.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    };

    /**
     * Counts completions of the two parallel requests in sendSettingsToServer: the first success
     * sets it, and the second success finishes the activity. Any error resets it, so the next
     * successful completion only sets it again and no finish follows.
     */
    Boolean canLeave = false;

    public ECSettingsActivity() {
    }

    /**
     * Static accessor used by the API listeners to reach the shared loading dialog.
     */
    public static AlertDialog getLoadingDialog(ECSettingsActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void finish() {
        //dismiss the dialog if necessary
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.finish();
    }

    private ActivityEcsettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEcsettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Check to see if we want to open the settings page on app info
        openAppSettings = getIntent().hasExtra("open_settings");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //get the views for the containers
        orgContainer = binding.settingsOrgManagementContainer;
        profileContainer = binding.settingsMyInfoContainer;
        appSettingsContainer = binding.settingsAppInfoContainer;

        navigation = binding.settingsBottomNavigation;
        navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        //Remove Organization Settings if the config variable toggles it off

        if(this.getResources().getBoolean(R.bool.SHOW_ORG_SELECTION)) {
            navigation.setSelectedItemId(R.id.settings_bottom_nav_organization);
            orgContainer.setVisibility(View.VISIBLE);
            profileContainer.setVisibility(View.GONE);
            appSettingsContainer.setVisibility(View.GONE);
        } else {
            //Set save ID to "My Info" settings bottom nav
            navigation.setSelectedItemId(R.id.settings_bottom_nav_my_info);
            orgContainer.setVisibility(View.GONE);
            profileContainer.setVisibility(View.VISIBLE);
            appSettingsContainer.setVisibility(View.GONE);
            // When org selection is hidden, the org tab is removed from the menu; saveSettings and
            // updateJoinedOrgs then skip or change the org handling too.
            navigation.getMenu().removeItem(R.id.settings_bottom_nav_organization);
        }

        // Runs after the org/profile default, so the app-info panel wins when the extra is
        // present.
        if ( openAppSettings) {
            navigation.setSelectedItemId(R.id.settings_bottom_nav_app_info);
            orgContainer.setVisibility(View.GONE);
            profileContainer.setVisibility(View.GONE);
            appSettingsContainer.setVisibility(View.VISIBLE);
        }

        // Add a callback to the OnBackPressedDispatcher
        OnBackPressedCallback callback = new OnBackPressedCallback(true  /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Back only leaves through the server round trip. If validation fails nothing
                // happens and the user stays on the screen.
                if(saveSettings()) {
                    sendSettingsToServer();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onDestroy() {

        //dismiss the dialog if necessary
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        //can add interactions between containers here
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if(saveSettings()) {
                sendSettingsToServer();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public Boolean saveSettings() {
        // With org selection shown, an org fragment that is missing or invalid stops validation
        // early. A missing profile fragment leaves valid as it stood, which is false when org
        // selection is hidden.
        Boolean valid = false;
        //## CHECK that the Organizations are a valid code
        if(this.getResources().getBoolean(R.bool.SHOW_ORG_SELECTION)){
            ECAddOrganizationFragment fragment = (ECAddOrganizationFragment)
                    getSupportFragmentManager().findFragmentById(R.id.settings_org_management_fragment);

            if (fragment != null) {
                valid = fragment.isValid();
            }

            if(!valid) {
                return valid;
            }
        }

        //## Check on Profile Information
        ECProfileFragment profileContainer = (ECProfileFragment)
                getSupportFragmentManager().findFragmentById( R.id.settings_my_info_fragment);

        if( profileContainer != null ){
            valid = profileContainer.isValid();
        }

        //## App Info doesn't require any setup and is a static page

        return valid;
    }

    /**
     * Sends the organizations and then the profile information to the server.
     */
    public void sendSettingsToServer() {
        // first, Process the Organizations
        // then process the profile information

        canLeave = false;
        updateJoinedOrgs();
        // Both calls start at once and share one loadingDialog, so whichever finishes first
        // dismisses it for both; canLeave decides which completion finishes.
        updateClientInfo();
    }

    /**
     * Creates and displays a loading dialog and runs the clientUpdate api call
     * with the current client and user data.
     */
    public void updateClientInfo() {
        if (loadingDialog == null) {
            //build a new dialog if necessary
            loadingDialog = new SpotsDialog.Builder().setContext(this).setMessage(" ").build();
        }

        //show the loading dialog
        loadingDialog.show();

        //build the Client and User Data and attach the device id.
        ECClientData clientData = new ECClientData(this);
        ECUserData userData = new ECUserData(this);
        userData.deviceId = ECUtils.getDeviceId(this);
        ECSDK.clientUpdate(this, new ECAPIListener() {
            @Override
            public void onAPIProgress(long progress, long total) {

            }

            @Override
            public void onAPICompleted(@Nullable Object result) {

                // The response can arrive after the activity is gone; returning early skips
                // touching its dialog or finishing it again.
                if(isDestroyed()){
                    return;
                }

                AlertDialog dialog = ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this);

                if( dialog != null) {
                    dialog.dismiss();
                }

                if(canLeave) {
                    ECSettingsActivity.this.finish();
                }

                canLeave = true;
            }

            @Override
            public void onAPIError(@NonNull ECError error)  {
                canLeave = false;
                // No null check, unlike the success path; this relies on updateClientInfo having
                // created the dialog before the request.
                ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this).dismiss();
            }
        }, userData,clientData);
    }

    /** Creates and displays a loading dialog and update the organizations */

    public void updateJoinedOrgs() {
        if (loadingDialog == null) {
            //build a new dialog if necessary
            loadingDialog = new SpotsDialog.Builder().setContext(this).setMessage(" ").build();
        }

        //show the loading dialog
        loadingDialog.show();

        ECClientData clientData = new ECClientData(ECSettingsActivity.this);
        ECUserData userData = new ECUserData(ECSettingsActivity.this);

        //The group code is optionally added to the active organization's registration fields.
        if(! this.getResources().getBoolean(R.bool.SHOW_ORG_SELECTION)) {
            //WE are hiding the orgs, so the group code goes into the active org.
            ECOrganizationData org =  ECOrganizationHelper.getActiveOrg(this);
            if(org != null) {
                // The field is matched by id 1 and name "group_code". remove() depends on
                // ECRegistrationFieldData equality, so any existing group_code entry is replaced
                // rather than duplicated.
                ECRegistrationFieldData userIDReg = new ECRegistrationFieldData();
                userIDReg.id = 1;
                userIDReg.name = "group_code";

                if (org.registrationFields != null) {
                    org.registrationFields.remove(userIDReg);
                }

                //Replace the field with what the user has just submitted, if anything
                String userEnteredField = userData.groupCode;

                // Empty or null input leaves the field removed, which clears any earlier group
                // code from the active org.
                if (userEnteredField != null && !userEnteredField.isEmpty()) {
                    userIDReg.value = userData.groupCode;
                    if (org.registrationFields == null) {
                        //Ensure we aren't null to add this in.
                        org.registrationFields = new ArrayList<>();
                    }
                    org.registrationFields.add(userIDReg);
                }
            }
        }

        ECSDK.joinOrganizations(this, new ECAPIListener() {
            @Override
            public void onAPIProgress(long progress, long total) {

            }

            @Override
            public void onAPICompleted(@Nullable Object result) {

                AlertDialog dialog = ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this);

                if (dialog != null && dialog.isShowing()) {
                    // Dismissing can throw IllegalArgumentException if the dialog's window is no
                    // longer attached, for example when the activity is closing; that is ignored.
                    try {
                        ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this).dismiss();
                    } catch (IllegalArgumentException ignored) {
                    }
                }

                // On success the app's org list is stored as the selected orgs.
                ECOrganizationHelper.saveSelectedOrgsList(getApplicationContext(), ECOrganizationHelper.getAppOrgs(getApplicationContext()));
                if(canLeave) {
                    ECSettingsActivity.this.finish();
                }

                canLeave = true;
            }

            @Override
            public void onAPIError(@NonNull ECError error) {

                AlertDialog dialog = ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this);
                if (dialog != null && dialog.isShowing()) {
                    ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this).dismiss();
                }
                if (dialog != null) {
                    // The builder takes the loading dialog's context, and only a message matching
                    // "invalid-group-code" (ignoring case) shows a prompt to the user; other
                    // errors only reset canLeave.
                    if (error.errorMessage.equalsIgnoreCase("invalid-group-code")) {
                        //INVALID Group Code Message
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ECSettingsActivity.getLoadingDialog(ECSettingsActivity.this).getContext());
                        // message of the dialog
                        builder.setMessage(getString(R.string.invalid_group_code));
                        builder.setPositiveButton(getString(R.string.text_close), new SettingsDialogClickListener());
                        builder.show();
                    }
                }
                canLeave = false;
            }
        }, clientData, ECOrganizationHelper.getAppOrgs(this));
    }
}
