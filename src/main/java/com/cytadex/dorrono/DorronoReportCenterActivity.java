/*
 * Shows a loading layout until the shared DorronoContext's registration task reports a result.
 * After that it either finishes on failure, or sends the user to the EULA screen if it has not
 * been accepted. Otherwise it builds the report center, with buttons for calling, reporting and
 * the message list plus a terms link. The options menu adds profile editing and up navigation.
 */
package com.cytadex.dorrono;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.util.TextUtilities;

import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.activity.ECEulaActivity;
import com.dorrono.ecsdk.ui.activity.ECReportActivity;
import com.dorrono.ecsdk.ui.utility.ECPhoneHelper;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.core.common.extension.ViewInsetsUtils;

import app.resources3.DorronoContext;
import dorrono.DorronoLayoutIds;
import app.resources3.DorronoMenuIds;
import dorrono.DorronoStringIds;
import dorrono.DorronoViewIds;

import logging.Logger;

/**
 * Report center of the dorrono features
 */
public class DorronoReportCenterActivity extends AppCompatActivity {

    public static final int NO_ERROR = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout stays up only until onSdkInitialized runs, which replaces it with the real
        // screen or finishes the activity.
        setContentView(DorronoLayoutIds.dorrono_loading_activity);

        // wait for sdk initialization
        DorronoContext sdkContext = DorronoContext.instance;
        // The sdk context must already be created by DorronoSdkManagerInitializer; reaching this
        // screen first is treated as a programming error.
        if (sdkContext == null) {
            throw new IllegalStateException("you must call initialize first");
        }
        // Both outcomes lead into onSdkInitialized: success passes the task's boolean with no
        // error, and failure passes false with the exception.
        sdkContext.registrationTask.addOnSuccessListener(this, initialized -> onSdkInitialized(initialized, null))
                .addOnFailureListener(this, e -> onSdkInitialized(false, e));
    }

    /**
     * A successful task that yields false also takes the failure branch, but with a null cause in
     * the logged exception.
     */
    public final void onSdkInitialized(boolean initialized, final Exception error) {
        // Make sure everything went smoothly.
        if (!initialized) {
            ApplicationBugException exception = new ApplicationBugException("Unable to initialize the sdk", error);
            Logger.error("DorronoReportCenterActivity", exception);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);
            finish();
            return;
        }

        // Navigate to the eula screen if the users has not yet accepted the end user license agreement.
        DorronoContext sdkContext = DorronoContext.instance;
        // The static instance is read again here rather than captured in onCreate, so the same
        // null guard is repeated.
        if (sdkContext == null) {
            throw new IllegalStateException("you must call initialize first");
        }
        // The default is FALSE, so a missing key counts as not accepted and leads to the EULA
        // screen.
        boolean EULA = ECPreferenceManager.getBoolean(sdkContext, "eula_accepted", Boolean.FALSE);
        if (!EULA) {
            startActivity(new Intent(this, DorronoEulaActivity.class));
            // Finishing removes this screen, so the report center is built only on a later launch
            // once the flag reads true.
            finish();
            return;
        }

        // Replaces the loading layout, which means the views found below exist only after this
        // call.
        setContentView(DorronoLayoutIds.dorrono_report_center_activity);
        setSupportActionBar(findViewById(DorronoViewIds.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        ViewInsetsUtils.applyInsetsPaddingWithFlag(findViewById(DorronoViewIds.root), true);

        Button onCall = findViewById(DorronoViewIds.call);
        onCall.setOnClickListener(v -> ECPhoneHelper.showCallPrompt(this));

        Button report = findViewById(DorronoViewIds.report);
        report.setOnClickListener(v -> startActivity(new Intent(this, ECReportActivity.class)));

        Button messages = findViewById(DorronoViewIds.my_massages);
        // The message list activity class is obtained from the SDK at runtime instead of being
        // referenced directly.
        messages.setOnClickListener(v -> startActivity(new Intent().setClass(this, ECUISDK.getMessageListClass())));

        TextView termsOfUseTv = findViewById(DorronoViewIds.terms_of_use);
        // The terms text is shown underlined and clickable, and tapping it opens the SDK's EULA
        // activity.
        TextUtilities.setUnderlinedClickableText(termsOfUseTv, getString(DorronoStringIds.emergency_report_tnc), true, () -> startActivity(new Intent(this, ECEulaActivity.class)));
    }

    @Override
    public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(DorronoMenuIds.report_center_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == DorronoViewIds.action_edit_profile) {
            final Intent intent = new Intent(this, DorronoProfileActivity.class);
            startActivity(intent);
            return true;
        } else if (itemId == android.R.id.home) {
            // The toolbar's home arrow behaves like the back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
