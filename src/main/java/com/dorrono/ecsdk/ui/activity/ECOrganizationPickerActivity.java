/*
 * Shows an organization list fragment, optionally restricted to the strings passed under
 * ARG_ORGS_TO_SHOW, and handles the organization the user taps. With selectDefaultOrg false as set
 * here, a tap joins the organization through ECSDK.joinOrganizations behind a loading dialog. On
 * success the organization is stored as joined, or as not yet activated when it is private, then
 * orgPickerResultCode is set and the activity finishes. On error only the dialog is dismissed and
 * the picker stays open.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECOrganizationPickerFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An activity that lets the user pick an organization, either to join it
 * or to set it as the active organization.
 */
public class ECOrganizationPickerActivity extends ECBaseActivity
        implements ECOrganizationPickerFragment.OnListFragmentInteractionListener {

    /**
     * Key for both the intent extra and the fragment argument; the extra must be an ArrayList of
     * strings, because it is cast to ArrayList when copied into the arguments.
     */
    public static final String ARG_ORGS_TO_SHOW = "show-orgs";

    // Code to notify calling activity of changes
    public static final int orgPickerResultCode = 123;

    /**
     * Chooses between making the tapped org active (true) and joining it (false); it reaches the
     * fragment both as a field and as the "select-active-orgs" argument.
     */
    Boolean selectDefaultOrg = false;  // Default to adding to org list


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecorganization_picker);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        // Retrieve the groups to only show
        List<String> organizations = (List<String>) this.getIntent().getSerializableExtra(ARG_ORGS_TO_SHOW);

        ECOrganizationPickerFragment mOrganizationPickerFragment = new ECOrganizationPickerFragment();
        Bundle arguments = new Bundle();
        mOrganizationPickerFragment.mSelectActive = selectDefaultOrg;
        mOrganizationPickerFragment.mShowCategories = false;
        arguments.putBoolean("select-active-orgs", selectDefaultOrg);
        arguments.putBoolean("show-categories", false);

        // When the extra is absent, the fragment receives no ARG_ORGS_TO_SHOW argument.
        if(organizations != null) {
            arguments.putSerializable(ARG_ORGS_TO_SHOW, (ArrayList<String>)organizations);
        }
        mOrganizationPickerFragment.setArguments(arguments);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.org_picker_container, mOrganizationPickerFragment);
        fragmentTransaction.commit();
    }

    // Called with the selected organization; this either sets it as the new
    // active organization or joins the specified organization
    @Override
    public void onListFragmentInteraction(final ECOrganizationData orgData) {
        // The active-org branch stores the selection and stays on the picker without setting a
        // result.
        if(selectDefaultOrg) {
            ECOrganizationHelper.setActiveOrg(this, orgData);
        } else {
            final AlertDialog loadingDialog = new SpotsDialog.Builder()
                    .setContext(this)
                    .setMessage(" ")
                    .build();
            loadingDialog.show();

            ECClientData clientData = new ECClientData(this);
            final Context ctx = this;

            // The request carries client data built from this context and a one-element list
            // holding the tapped org; the callbacks below run when the call finishes.
            ECSDK.joinOrganizations(this, new ECAPIListener() {

                @Override
                public void onAPICompleted(Object response) {
                    // Add organization to the list
                    if (!orgData.isPrivate) {

                        if (response != null) {
                            // The response is read as a JSON array whose first element holds the
                            // registration for the single org sent; only public orgs copy those
                            // fields.
                            JsonArray responseArray  = (JsonArray)response;
                            JsonObject registration = responseArray.get(0).getAsJsonObject();

                            orgData.updateRegistrationFields(registration);
                        }

                        ECOrganizationHelper.addOrganization(ctx, orgData, true);
                    } else {
                        ECOrganizationHelper.addNotActivatedOrgs(ctx, orgData);
                    }

                    loadingDialog.dismiss();

                    // Set before finishing so the caller receives orgPickerResultCode.
                    setResult(orgPickerResultCode);
                    // Terminate current activity
                    finish();
                }

                @Override
                public void onAPIError(ECError error) {
                    // Failure leaves the picker open and sets no result.
                    loadingDialog.dismiss();
                }

                @Override
                public void onAPIProgress(long bytesWritten, long totalSize) {
                }
            }, clientData, new ArrayList<>(Arrays.asList(orgData)));
        }
    }

    @Override
    public void onListFragmentInteraction(String NAOReason, List<ECOrganizationData> unActivatedOrgs) {
    }
}
