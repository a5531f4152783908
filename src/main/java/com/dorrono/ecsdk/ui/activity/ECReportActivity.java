/*
 * Hosts the report fragment and controls how the user leaves the screen. Toolbar Up, the system
 * back dispatcher and `onBackPressed` all pass through `canGoBack`, which either asks the user to
 * discard the pending message or leaves directly. Leaving sets `shouldGoBack` and then re-enters
 * `onBackPressed`, which now finishes the activity. `shouldClearSavedActivity` tells `onPause` to
 * wipe the stored "lastActivity" preference. `onReportSent` clears the saved message and closes
 * the screen whether or not sending failed.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECReportFragment;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

import java.util.List;

public class ECReportActivity extends ECBaseActivity implements ECReportFragment.OnFragmentInteractionListener {

    /**
     * Either created in `onCreate` or recovered by tag there and in `onReportSent`, so it can be
     * null until one of those runs.
     */
    ECReportFragment reportFragment;
    String tag = "report_fragment";
    private boolean shouldClearSavedActivity = false;
    /**
     * Gate that turns the next `onBackPressed` into a real exit; while false, back presses only
     * open the discard check.
     */
    boolean shouldGoBack = false;

    public static void setClearSavedActivity(ECReportActivity activity) {
        activity.shouldClearSavedActivity = true;
    }

    private void clearLastActivity() {
        ECPreferenceManager.putString(this, "lastActivity", null);
    }

    public void canGoBack() {
        // The prompt is shown only when a fragment exists and it reports that a message would be
        // lost; otherwise the screen exits without asking.
        if(reportFragment != null && reportFragment.showMessageDiscardPrompt()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // message and title of the dialog
            builder.setMessage(getString(R.string.discard_message_message));
            builder.setTitle(getString(R.string.report_discard_title));
            // Discarding drops the fragment's event and its saved restore copy before leaving, so
            // a later launch does not bring the message back. `shouldGoBack` is set first so that
            // the following `onBackPressed` finishes instead of opening this dialog again.
            builder.setPositiveButton(R.string.text_discard, (di, i) -> {
                shouldClearSavedActivity = true;
                reportFragment.mMessageEvent = null;
                di.dismiss();
                ECReportFragment.saveMessageForRestore(ECReportActivity.this.getApplicationContext(), null);
                shouldGoBack = true;
                onBackPressed();
            });
            builder.setNegativeButton(R.string.text_cancel, new ReportDialogClickListener());
            AlertDialog dialog = builder.create();
            // The positive button is tinted in the show listener, after the dialog has been shown
            // and its buttons are in place.
            dialog.setOnShowListener(di -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColorStateList(dialog.getContext(), R.color.ec_c_error).getDefaultColor()));
            dialog.show();
        } else {
            //set to clear save messages here because activity is finishing / leaving
            shouldClearSavedActivity = true;
            shouldGoBack = true;
            onBackPressed();
        }

    }

    @Override
    public void finish() {
        timber.log.Timber.d("Close report Screen");
        super.finish();
    }

    /**
     * Has the shape of a `DialogInterface.OnClickListener`, so it can be passed as a method
     * reference to close a dialog.
     */
    public static void dismissDialog(DialogInterface di, int index) {
        di.dismiss();
    }

    @Override
    public void onBackPressed() {
        if(shouldGoBack) {
            // The superclass hands the event to the back dispatcher, where the enabled callback
            // consumes it without finishing, so the explicit `finish()` is what closes the screen.
            super.onBackPressed();
            finish();
        } else {
            canGoBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecreport);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentManager fm = getSupportFragmentManager();

        // After a configuration change the fragment manager restores the tagged fragment, so a
        // second one is only added when none is found. Otherwise the restored fragment is taken
        // into reportFragment here.
        if (fm.findFragmentByTag(tag) == null) {
            //the report fragment does not exist so make it
            reportFragment = new ECReportFragment();
            // The launching intent's extras become the new fragment's arguments.
            reportFragment.setArguments(getIntent().getExtras());

            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.container, reportFragment, tag);
            fragmentTransaction.commit();
        } else {
            reportFragment = (ECReportFragment) fm.findFragmentByTag(tag);
        }

        //Make sure DB is loaded
        ECDBLoader.getInstance(this);

        // Add a callback to the OnBackPressedDispatcher
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Once `shouldGoBack` is set, the callback does nothing so it cannot reopen the
                // prompt during the final exit.
                if(!shouldGoBack) {
                    canGoBack();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ecreport, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toolbar Up gets the same discard check as the back key.
        if (id == android.R.id.home) {
            canGoBack();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The "lastActivity" preference is cleared only when a path that leaves the screen has set
        // the flag.
        if (shouldClearSavedActivity) {
            clearLastActivity();
        }
    }

    @Override
    public void onReportSent(List<ECEventBaseData> events, ECError error) {
        if (error != null) {
            timber.log.Timber.log(Log.ERROR, "Error Sending Report: " + error.errorMessage);
        } else {
            timber.log.Timber.d("Report Sent");
        }

        // Success and error are handled the same way from here on: the saved state is cleared and
        // the screen closes.
        shouldClearSavedActivity = true;
        if (reportFragment == null) {
            timber.log.Timber.d("Report Fragment is null");

            FragmentManager fm = getSupportFragmentManager();
            // Looks the fragment up again by its tag when this instance has not yet taken a
            // reference to it.
            if (fm.findFragmentByTag(tag) != null) {
                reportFragment = (ECReportFragment) fm.findFragmentByTag(tag);
            }
        }

        if (reportFragment != null) {
            reportFragment.mMessageEvent = null;
        } else {
            timber.log.Timber.d("Report Fragment is still null");
        }

        ECReportFragment.saveMessageForRestore(this, null);
        finish();
    }
}
