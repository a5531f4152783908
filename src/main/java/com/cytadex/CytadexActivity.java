package com.cytadex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.location.LocationProvider2;

import dialog.AlertDialogFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Base activity of the app screens. Its "ready" lifecycle runs once the app data parts that
 * {@link #getAppDataPartDependencies()} names are loaded: onReady first, then onStartReady and
 * onResumeReady while the activity is started and resumed, and their pause/stop counterparts.
 */
public abstract class CytadexActivity extends CytadexBaseComponentActivity implements AlertDialogFactory.ShuttleDialogListener {

    private boolean ready;
    private boolean started;
    private boolean resumed;
    private Bundle savedState;
    private ProgressDialog progressDialog;

    /**
     * The analytics flow of this screen, looked up by its class name in the recorder's keys; null
     * (no entry) records nothing.
     */
    public AnalyticsFlowKey analyticsFlowKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsFlowKey = getAnalyticsRecorder().sink.keysByClassName.get(getClass().getName());
        savedState = savedInstanceState;
        onAppCreated();
        AppDataManager appDataManager = getAppDataManager();
        for (String partId : getAppDataPartDependencies()) {
            appDataManager.getTask(partId).addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> {
                if (!isDestroyed()) {
                    checkReady();
                }
            });
        }
        checkReady();
    }

    private AnalyticsRecorder getAnalyticsRecorder() {
        return ((CytadexApplication<?, ?, ?>) getApplication()).analyticsRecorder;
    }

    /**
     * Adds the event to this screen's open analytics flow; a screen without a flow drops it.
     */
    public void submitEvent(@NonNull AnalyticsEvent analyticsEvent) {
        if (analyticsFlowKey != null) {
            getAnalyticsRecorder().submitEvent(analyticsFlowKey, analyticsEvent);
        }
    }

    /** Records a click of the screen's button of the given type. */
    public void submitButtonClick(@NonNull String type) {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .setAttribute(AnalyticsAttributeKey.TYPE, type).build());
    }

    public final AppDataManager getAppDataManager() {
        return ((CytadexApplication<?, ?, ?>) getApplication()).appDataManager;
    }

    /**
     * Answers "metro_context" and "user_configuration" as the application does.
     */
    @Override
    public Object getSystemService(String name) {
        if ("metro_context".equals(name) || "user_configuration".equals(name)) {
            return getApplication().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (ready) {
            onStartReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each resume opens the screen's flow again; onPause ends it.
        if (analyticsFlowKey != null) {
            getAnalyticsRecorder().startFlow(this, analyticsFlowKey);
            submitEvent(createAnalyticsEventBuilder().build());
        }
        if (ready) {
            onResumeReady();
        }
    }

    @Override
    protected void onPause() {
        if (ready) {
            onPauseReady();
        }
        resumed = false;
        // The close event is recorded before the flow ends, or it would fall outside the flow.
        if (analyticsFlowKey != null) {
            submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY).build());
            getAnalyticsRecorder().endFlow(this, analyticsFlowKey, true);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (ready) {
            onStopReady();
        }
        started = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (ready) {
            onNewIntentReady(intent);
        }
    }

    /**
     * The builder of this screen's open event; subclasses add their own attributes to it.
     */
    @NonNull
    public AnalyticsEvent.AnalyticsEventBuilder createAnalyticsEventBuilder() {
        return new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY);
    }

    /**
     * Back comes here first; true when the screen has handled it.
     */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * The names of the app data parts this screen needs before onReady; subclasses add to the
     * set of their superclass.
     */
    public Set<String> getAppDataPartDependencies() {
        return new HashSet<>();
    }

    /**
     * The loaded app data part, or null while it is not loaded.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getAppDataPart(@NonNull String partId) {
        return (T) getAppDataManager().get(partId);
    }

    /**
     * The loaded app data parts; a screen whose dependencies have not all loaded stays not ready.
     */
    protected Set<String> getLoadedAppDataParts() {
        return getAppDataManager().loadedData.keySet();
    }

    /**
     * Runs the ready lifecycle once every dependency is loaded; the callbacks that the activity's
     * present state has passed run at once.
     */
    protected final void checkReady() {
        if (ready || isFinishing() || !getLoadedAppDataParts().containsAll(getAppDataPartDependencies())) {
            return;
        }
        ready = true;
        onReady(savedState);
        if (started) {
            onStartReady();
        }
        if (resumed) {
            onResumeReady();
        }
    }

    public final boolean isReady() {
        return ready;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * The screen hosts its alert dialogs: the location rationale's answer goes to the location
     * provider; every click counts as handled.
     */
    @Override
    public boolean onAlertDialogButtonClicked(String tag, int buttonId, @NonNull Bundle args) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT".equals(tag)) {
            LocationProvider2.get(this).onRequestPrePermissionResult(this, buttonId);
        }
        return true;
    }

    /**
     * Cancelling the location rationale is answering it with the negative button.
     */
    @Override
    public void onAlertDialogCancelled(String tag, @NonNull Bundle args) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT".equals(tag)) {
            LocationProvider2.get(this).onRequestPrePermissionResult(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onAlertDialogDismissed(String tag, @NonNull Bundle args) {
    }

    /**
     * Called when a dialog that this screen listens to (app.core.ActivityCancelListener) is
     * cancelled; screens that care override it.
     */
    public void onDialogCancel() {
    }

    /**
     * Called from onCreate, before the screen waits for its app data parts.
     */
    protected void onAppCreated() {
    }

    protected void onReady(Bundle savedInstanceState) {
    }

    protected void onStartReady() {
    }

    protected void onResumeReady() {
    }

    protected void onPauseReady() {
    }

    protected void onStopReady() {
    }

    protected void onNewIntentReady(Intent intent) {
    }

    /**
     * The view with the given id in the content view; null when none has it.
     */
    public final <T extends View> T viewById(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * Shows a progress dialog that the user cannot cancel, until {@link #hideProgress()}.
     */
    public final void showProgress() {
        showProgress(null);
    }

    public final void showProgress(@StringRes int messageResId) {
        showProgress(getString(messageResId));
    }

    private void showProgress(CharSequence message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog over this screen; nothing is shown once the screen has saved its state.
     */
    public final void showAlertDialog(@NonNull DialogFragment dialog) {
        if (!getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), "alert_dialog");
        }
    }

    /**
     * Shows a dialog with the given title and message and an OK button that closes it.
     */
    public final void showAlertDialog(@StringRes int titleResId, @StringRes int messageResId) {
        new AlertDialog.Builder(this)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
