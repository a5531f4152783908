/*
 * Hosts ECAddOrganizationFragment and offers a static helper that joins the app's organizations
 * through ECSDK.joinOrganizations. The helper can show a loading dialog and finish the calling
 * activity on success. Its latest dialog is kept in a static field so onDestroy can dismiss it if
 * it is still showing.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECAddOrganizationFragment;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

import dmax.dialog.SpotsDialog;

public class ECAddOrgActivity extends ECBaseActivity implements ECAddOrganizationFragment.OnFragmentInteractionListener {

    /**
     * Shared by all instances and overwritten on each updateJoinedOrgs call, so it holds only the
     * most recent dialog.
     */
    static AlertDialog loadingDialog;
    protected ECAddOrganizationFragment organizationFragment;

    public ECAddOrgActivity() {
        super();
    }

    /**
     * showLoading and finishActivity are unboxed, so passing null for either throws
     * NullPointerException. The dialog shows only when showLoading is true and finishActivity
     * false; for example, (true, true) shows nothing and finishes the activity on success.
     */
    public static void updateJoinedOrgs(final Context displayContext, Boolean showLoading, final Boolean finishActivity) {
        // The dialog is built on every call, even when it is not shown, because the callbacks use
        // it without a null check.
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(displayContext).setMessage(" ").build();
        ECAddOrgActivity.loadingDialog = dialog;
        if(showLoading && !finishActivity)
            dialog.show();
        ECClientData clientData = new ECClientData(displayContext);
        ECSDK.joinOrganizations(displayContext, new ECAPIListener() {
            @Override  // com.dorrono.ecsdk.api.ECAPIListener
            public void onAPICompleted(Object result) {
                // Checks isShowing on this call's own dialog at callback time.
                if(showLoading && dialog.isShowing() && !finishActivity) {
                    dialog.dismiss();
                }

                // Finishing needs an Activity context and finishActivity true; the error path
                // never finishes the activity.
                if(displayContext != null && Activity.class.isInstance(displayContext) && finishActivity) {
                    ((Activity)displayContext).finish();
                }
            }

            @Override  // com.dorrono.ecsdk.api.ECAPIListener
            public void onAPIError(ECError error) {
                if(showLoading && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override  // com.dorrono.ecsdk.api.ECAPIListener
            public void onAPIProgress(long progress, long total) {
            }
        }, clientData, ECOrganizationHelper.getAppOrgs(displayContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ecadd_org);
        this.organizationFragment = new ECAddOrganizationFragment();
        // After recreation, the fragment manager restores the earlier fragment, so adding again
        // would place a second copy.
        if(savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, this.organizationFragment);
            transaction.commit();
        }
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_ecadd_org, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismisses the last dialog built by updateJoinedOrgs, which may belong to another
        // context.
        if(ECAddOrgActivity.loadingDialog != null && ECAddOrgActivity.loadingDialog.isShowing())
            ECAddOrgActivity.loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override 
    public void onFragmentInteraction(Uri uri) {
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home (up) button acts as back, and the settings item is consumed without any action.
        if(itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        if(itemId == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
