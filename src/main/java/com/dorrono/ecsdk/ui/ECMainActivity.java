/*
 * Main SDK screen. onCreate publishes the instance in ECUISDK.mainActivity, registers with
 * EventBus, places an ECJumpFragment and wires the report, call and powered-by views. If the Play
 * services check passes, it then sets up push, reads the title and runs the initial API and
 * database work. Organization-change events and every onResume refresh the screen through
 * updateUI. Intents delivered to onNewIntent can switch the active organization by short code, and
 * the "open_from_app_link" preference records whether the latest one carried a link. Registration
 * stores the returned token in preferences, which stops later registration calls.
 */
package com.dorrono.ecsdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.events.ECOrganizationChangedEvent;
import com.dorrono.ecsdk.ui.activity.ECBaseActivity;
import com.dorrono.ecsdk.ui.activity.ECSettingsActivity;
import com.dorrono.ecsdk.ui.fragments.ECJumpFragment;
import com.dorrono.ecsdk.ui.fragments.ECMainListFragment;
import com.dorrono.ecsdk.ui.utility.ECPhoneHelper;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.utils.ECSDKHelper;
import com.dorrono.ecsdk.utils.ECUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ECMainActivity extends ECBaseActivity implements ECMainListFragment.OnFragmentInteractionListener {

    /**
     * These views are null until onCreate inflates the layout and looks them up.
     */
    public LinearLayout callBtn;
    public RelativeLayout poweredContainer;
    public LinearLayout reportBtn;
    public TextView callBtnTitle;

    public TextView reportBtnTitle;
    /**
     * Action bar title: getTitle sets it in onCreate, and the active organization's name sets it
     * in onMainListFragmentAttach and restoreActionBar.
     */
    public CharSequence mTitle;

    public ECMainActivity() {
        super();
    }

    public void callBtnAction() {
        // Test devices get a generic dialog, and the call prompt is not shown.
        if(ECUtils.isTestDevice(this)){
            ECUIUtils.showGenericDialog("Test devices can't use this feature", this);
            return;
        }

        ECPhoneHelper.showCallPrompt(this);
    }

    /**
     * Requests the event list from the API, loads the unread message count and deletes expired
     * messages; onCreate reaches this only when the Play services check passes.
     */
    public void doInitialChecks() {
        ECSDKHelper.getInstance().apiEventList(this);
        ECDBLoader.getInstance(this).loadUnreadMessageCount(0, false);
        ECDBLoader.getInstance(this).deleteExpiredMessages();
    }

    /**
     * Returns at once whether an active organization exists, so callers get false before the user
     * answers the dialog. The dialog cannot be cancelled, and its only button opens
     * ECSettingsActivity.
     */
    public boolean hasActiveOrganization() {
        boolean orgsExist = ECOrganizationHelper.getActiveOrg(this) != null;
        if (!orgsExist) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = this.getString(R.string.organization_required_message);
            builder.setMessage(message);
            builder.setTitle(this.getString(R.string.organization_required_title));
            ECMainActivity thisActivity = this;
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(((Activity) thisActivity), ECSettingsActivity.class);
                    ECMainActivity.this.startActivity(intent);
                }
            });
            builder.create().show();
        }
        return orgsExist;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through a static field before any early exit. It stays set until
        // onDestroy, even when the activity finishes at once for an EXIT intent.
        ECUISDK.mainActivity = this;
        Intent intent = this.getIntent();
        // finish() does not end this method, so an EXIT intent still runs all the setup below.
        if(intent.getBooleanExtra("EXIT", false)) {
            this.finish();
        }

        // Balanced by the unregister in onDestroy; the @Subscribe method below is what EventBus
        // delivers to.
        EventBus.getDefault().register(this);
        this.setContentView(R.layout.activity_ecjump);
        this.setupFragment();
        this.reportBtn = (LinearLayout) this.findViewById(R.id.jump_report_btn);
        this.reportBtn.setOnClickListener(view -> this.reportBtnAction());
        this.reportBtnTitle = (TextView) this.findViewById(R.id.jump_report_tv);

        this.callBtn = (LinearLayout) this.findViewById(R.id.jump_call_btn);
        this.callBtn.setOnClickListener(view -> this.callBtnAction());
        this.callBtnTitle = (TextView) this.findViewById(R.id.jump_call_tv);

        // 0 is View.VISIBLE and 8 is View.GONE, so the bottom powered-by container shows only when
        // the jump_powered_at_bottom resource is true.
        this.findViewById(R.id.jump_powered_bottom_container).setVisibility((this.getResources().getBoolean(R.bool.jump_powered_at_bottom) ? 0 : 8));

        this.poweredContainer = (RelativeLayout) this.findViewById(R.id.jump_powered_container_rl);
        this.poweredContainer.setOnClickListener(view -> this.openPoweredByLink(view));
        // When Play services are unavailable, the dialog is shown and setupPushService, the title
        // read and doInitialChecks are all skipped, so mTitle stays null until another path sets
        // it.
        if(!ECUIUtils.checkPlayServices(this)) {
            ECUIUtils.showGenericDialog(this.getString(R.string.update_google_services), this);
            return;
        }

        this.setupPushService();
        Object title = this.getTitle();
        this.mTitle = (CharSequence) title;
        this.doInitialChecks();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the static field only if it still points to this instance, so a newer
        // ECMainActivity that set it in its own onCreate keeps its reference.
        if(ECUISDK.mainActivity == this) {
            ECUISDK.mainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so updateUI may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECOrganizationChangedEvent organizationChangedEvent) {
        this.updateUI();
    }

    @Override 
    public void onMainListFragmentAttach(int number) {
        // The number argument is not used. The title comes from the active organization's name,
        // which expects an active organization to exist when the list fragment attaches.
        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(this);
        this.mTitle = activeOrg.name;
    }

    @Override 
    public void onNewIntent(Intent intent) {
        // An EXIT extra finishes the activity without passing the intent to the superclass or
        // touching the app-link flag.
        if(intent.getBooleanExtra("EXIT", false)) {
            this.finish();
        }
        else {
            super.onNewIntent(intent);
            // The flag is reset first and set to true only after a URI with a scheme has been
            // processed, so it reflects the latest intent alone.
            ECPreferenceManager.putBoolean(this, "open_from_app_link", Boolean.valueOf(false));
            Uri data = intent.getData();
            if(data != null && data.getScheme() != null) {
                this.processOpenAppUrl(data);
                ECPreferenceManager.putBoolean(this, "open_from_app_link", Boolean.valueOf(true));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, in this order; the Play
        // services result is not used here.
        this.showCorrectActivity();
        ECUIUtils.checkPlayServices(this);
        this.updateUI();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void openPoweredByLink(View view) {
        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(this);
        // Passes null as the organization type when there is no active organization.
        ECUIUtils.openBrowser(this, "powered", activeOrg == null ? null : activeOrg.orgType);
    }

    public void processOpenAppUrl(Uri uri) {
        String shortCode;
        // For links outside the web host, the host itself is the short code: a host of acme
        // matches an organization whose shortCode is ACME.
        String host = uri.getHost();
        if(host != null) {
            // Web links carry the organization short code as the first path segment
            if(host.contains("sdk-vendor.example")) {
                // A web-host link with no path segments keeps the host, which matches no short code.
                List<String> segments = uri.getPathSegments();
                if(!segments.isEmpty()) {
                    host = segments.get(0);
                }
            }
            List appOrgs = ECOrganizationHelper.getAppOrgs(this);
            // Matching happens only when the app has more than one organization; with none or one,
            // the link changes nothing.
            if(appOrgs != null && appOrgs.size() > 1) {
                // The loop does not stop at a match, so if several organizations share the short
                // code ignoring case, the last one in the list ends up active.
                for(Object item: appOrgs) {
                    ECOrganizationData org = (ECOrganizationData) item;
                    shortCode = org.shortCode;
                    // A null shortCode never matches, because equalsIgnoreCase returns false for
                    // null.
                    if(host.equalsIgnoreCase(shortCode)) {
                        ECOrganizationHelper.setActiveOrg(this, org);
                    }
                }
            }
        }
    }

    public void registerDevice() {
        ECUserData userData = new ECUserData();
        userData.deviceId = ECUtils.getDeviceId(this);
        RegisterListener registerListener = new RegisterListener();
        // Registers only while no token is stored. RegisterListener saves the returned token, so
        // once registration succeeds, later calls do nothing.
        if(ECPreferenceManager.getString(this, "token", null) == null) {
            ECSDK.register(this, registerListener, userData, null);
        }
    }

    public void reportBtnAction() {
    }

    public void restoreActionBar() {
        // With no active organization, mTitle keeps its previous value.
        ECOrganizationData activeOrg = ECOrganizationHelper.getActiveOrg(this);
        if(activeOrg != null) {
            String name = activeOrg.name;
            this.mTitle = name;
        }

        ActionBar actionBar = this.getSupportActionBar();
        // Without an action bar, mTitle is still updated but not shown.
        if(actionBar == null) {
            return;
        }

        actionBar.show();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(this.mTitle);
    }

    public void saveClientData(ECClientData clientData) {
        ECPreferenceManager.putString(this, "token", clientData.token);
    }

    /**
     * Replaces whatever is in R.id.fragment with a new untagged ECJumpFragment.
     * commitAllowingStateLoss lets the commit go through after state has been saved, and any
     * exception from the transaction is discarded.
     */
    public void setupFragment() {
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new ECJumpFragment(), null);
            transaction.commitAllowingStateLoss();
        }
        catch(Exception ignored) {
        }
    }

    public void setupPushService() {
    }

    public void showCorrectActivity() {
    }

    public void updateUI() {
    }

    /**
     * Handles a map of organization lists keyed by string; only the error callback has an effect,
     * logging the message at ERROR level through Timber.
     */
    public class AppConfigListener implements ECAPIListener<Map<String, List<ECOrganizationData>>> {
        public AppConfigListener() {
            super();
        }


        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPICompleted(Map<String, List<ECOrganizationData>> orgsByKey) {
        }

        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPIError(ECError error) {
            String errorMessage = error.errorMessage;
            Timber.Forest.log(Log.ERROR, errorMessage, new Object[0]);
        }

        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPIProgress(long progress, long total) {
        }
    }

    /**
     * An inner class, so its callbacks can call saveClientData on the enclosing activity.
     */
    public class RegisterListener implements ECAPIListener<ECClientData> {

        public RegisterListener() {
            super();
        }


        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPICompleted(ECClientData clientData) {
            // A null result is logged rather than saved, which leaves no token, so registerDevice
            // would register again.
            if(clientData != null) {
                ECMainActivity.this.saveClientData(clientData);
                return;
            }
            Timber.Forest.log(Log.ERROR, "Didn't get expected Register object.", new Object[0]);
        }

        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPIError(ECError error) {
            Object[] args = {error.errorMessage};
            // The error message is passed as a format argument after a tag-like prefix.
            Timber.Forest.log(Log.ERROR, "VENDOR_SDKUI: %s", args);
        }

        @Override  // com.dorrono.ecsdk.api.ECAPIListener
        public void onAPIProgress(long progress, long total) {
        }
    }
}
