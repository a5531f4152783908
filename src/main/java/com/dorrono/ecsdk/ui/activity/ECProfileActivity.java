/*
 * Hosts the profile fragment and sends edited profile data to the server through
 * ECSDK.clientUpdate. updateClientInfo shows a spinner and builds user data that includes the
 * device id. On success it either finishes at once or, when org selection is hidden and the
 * employee toggle is shown, rewrites the active organization's group_code field and rejoins all
 * app organizations before saving the selected list and finishing. The spinner is kept in a field
 * so the nested callbacks and onDestroy can dismiss it. Any menu choice first tells the fragment
 * to save its values.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECProfileFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class ECProfileActivity extends ECBaseActivity implements ECProfileFragment.OnFragmentInteractionListener {
    /**
     * Shared by updateClientInfo's callbacks and onDestroy; each update call replaces it with a
     * new dialog.
     */
    AlertDialog loadingDialog;
    protected ECProfileFragment profileFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileFragment = new ECProfileFragment();
        setContentView(R.layout.activity_ecprofile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the earlier one, and profileFragment is pointed at that restored instance.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, profileFragment, null);
            ft.commit();
        } else {
            profileFragment = (ECProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ecprofile, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismissing a still-showing spinner here keeps its window from outliving the activity
        // while a request is still running.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Runs before the item id is checked, so the fragment's values are saved for every menu
        // item, including Up navigation and settings.
        profileFragment.saveProfileValues();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updateClientInfo() {
        loadingDialog = new SpotsDialog.Builder().setContext(this).setMessage(" ").build();
        loadingDialog.show();

        ECClientData clientData = new ECClientData(this);

        ECProfileActivity fContext = this;

        // User data is built with this context and gets the device id before sending; the same
        // object is read later for groupCode.
        ECUserData regData = new ECUserData(this);
        regData.deviceId = ECUtils.getDeviceId(this);
        ECSDK.clientUpdate(this, new ECAPIListener() {
            @Override
            public void onAPIProgress(long uploaded, long totalSize) {

            }

            @Override
            public void onAPICompleted(Object data) {
                // The group-code and rejoin step runs only when org selection is hidden and the
                // employee toggle is shown; otherwise a successful update just dismisses the
                // spinner and closes the screen.
                if (!getResources().getBoolean(R.bool.SHOW_ORG_SELECTION) && getResources().getBoolean(R.bool.SHOW_EMPLOYEE_TOGGLE)) {
                    ECOrganizationData organizationData = ECOrganizationHelper.getActiveOrg(fContext);
                    if (organizationData != null) {
                        // Replace any previous group code field with the one from the user data
                        ECRegistrationFieldData field = new ECRegistrationFieldData();
                        field.id = 1;
                        field.name = "group_code";
                        // remove drops an existing entry only if it equals this new field under
                        // ECRegistrationFieldData.equals; the null check covers orgs that have no
                        // fields yet.
                        if (organizationData.registrationFields != null) {
                            organizationData.registrationFields.remove(field);
                        }
                        // A null or empty group code adds nothing, so the field is just removed;
                        // the list is created only when a field has to be added.
                        if (regData.groupCode != null && !regData.groupCode.isEmpty()) {
                            field.value = regData.groupCode;
                            if (organizationData.registrationFields == null) {
                                organizationData.registrationFields = new ArrayList<>();
                            }
                            organizationData.registrationFields.add(field);
                        }
                    }
                    // All app organizations are rejoined, not only the active one, and on success
                    // that same list is saved as the selected orgs.
                    ECSDK.joinOrganizations(fContext, new ECAPIListener() {
                        @Override
                        public void onAPIProgress(long uploaded, long totalSize) {

                        }

                        @Override
                        public void onAPICompleted(Object data) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Context context = getApplicationContext();

                            ECOrganizationHelper.saveSelectedOrgsList(context, ECOrganizationHelper.getAppOrgs(fContext));

                            finish();
                        }

                        @Override
                        public void onAPIError(ECError error) {
                            // The error dialog appears only if the spinner was still up and only
                            // for the invalid-group-code message, compared ignoring case; it is
                            // built on the spinner's context.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                if (error.errorMessage.equalsIgnoreCase("invalid-group-code")) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(loadingDialog.getContext());
                                    builder.setMessage(ECProfileActivity.this.getString(R.string.invalid_group_code));
                                    builder.setPositiveButton(getString(R.string.text_close), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            }
                        }
                    }, clientData, ECOrganizationHelper.getAppOrgs(fContext));
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    finish();
                }

            }

            @Override
            public void onAPIError(ECError error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, regData, clientData);
    }
}
