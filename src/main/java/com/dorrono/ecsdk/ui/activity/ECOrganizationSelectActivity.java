/*
 * Lets the user pick an organization from the embedded picker fragment and then either makes it
 * the active organization or joins it through the SDK. onCreate passes selectDefaultOrg and a
 * resource flag to the fragment. Picking an organization calls back into
 * onListFragmentInteraction, which either stores the active org or runs a join request behind a
 * spinner and closes on success. A country-filtered request instead launches
 * ECOrganizationPickerActivity with request code 123, and a result code of 123 coming back closes
 * this screen too.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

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

public class ECOrganizationSelectActivity extends ECBaseActivity implements ECOrganizationPickerFragment.OnListFragmentInteractionListener {

    /**
     * Chooses the mode: when true, a pick only becomes the active organization; when false (its
     * initial value), a pick sends a join request. onCreate copies it into the fragment, so it
     * must be set before then to reach the fragment.
     */
    Boolean selectDefaultOrg = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying code 123 ends this screen as well, so the picker launched below can
        // close the whole selection flow; other codes keep it open.
        if (resultCode == 123) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecorganization_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The fragment is declared in the layout, so it exists once setContentView has run; its
        // flags are set here before the user can pick anything.
        ECOrganizationPickerFragment fragment = (ECOrganizationPickerFragment) getSupportFragmentManager().findFragmentById(R.id.organization_picker_fragment);
        fragment.mSelectActive = selectDefaultOrg;
        fragment.mShowCategories = getResources().getBoolean(R.bool.SHOW_ORG_CATEGORIES);
    }

    @Override
    public void onListFragmentInteraction(ECOrganizationData organizationData) {
        if (selectDefaultOrg) {
            ECOrganizationHelper.setActiveOrg(this, organizationData);
        } else {
            ECOrganizationSelectActivity activity = this;
            // The spinner blocks the screen until the join succeeds or fails; a failure only
            // dismisses it and leaves the user here to try again.
            final AlertDialog loadingDialog = new SpotsDialog.Builder().setContext(this).build();
            loadingDialog.show();

            ECClientData clientData = new ECClientData(this);
            ECSDK.joinOrganizations(this, new ECAPIListener() {
                @Override
                public void onAPIProgress(long uploaded, long totalSize) {
                }

                @Override
                public void onAPICompleted(Object data) {
                    // Public orgs are stored as joined, first refreshed with the registration
                    // fields from the first element of the response array; private orgs go to the
                    // not-activated list instead.
                    if (!organizationData.isPrivate) {
                        if (data != null) {
                            JsonArray response = (JsonArray) data;
                            JsonObject orgJson = response.get(0).getAsJsonObject();
                            organizationData.updateRegistrationFields(orgJson);
                        }
                        ECOrganizationHelper.addOrganization(activity, organizationData, true);
                    } else {
                        ECOrganizationHelper.addNotActivatedOrgs(activity, organizationData);
                    }
                    // isDestroyed keeps a late response from dismissing a dialog whose activity is
                    // already gone.
                    if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void onAPIError(ECError error) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, clientData, new ArrayList<ECOrganizationData>(Arrays.asList(organizationData)));
        }
    }

    @Override
    public void onListFragmentInteraction(String countryFilterStr, List<ECOrganizationData> availableOrganizations) {
        Intent organizationPickerIntent = new Intent(ECOrganizationSelectActivity.this, ECOrganizationPickerActivity.class);
        // The list is cast to ArrayList so it can be stored as a serializable extra, so callers
        // must pass an ArrayList or the cast throws ClassCastException.
        organizationPickerIntent.putExtra("show-orgs", (ArrayList<ECOrganizationData>) availableOrganizations);
        startActivityForResult(organizationPickerIntent, 123);
    }
}
