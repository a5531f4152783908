package com.cytadex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.location.LocationProvider2;

import dialog.AlertDialogFactory;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

import java.util.HashSet;
import java.util.Set;

/**
 * Base fragment of the app screens, hosted by an activity of the type given to its constructor.
 * Like {@link CytadexActivity} it waits for the app data parts it names in
 * {@link #getRequiredAppDataParts()}: once they are loaded and its view exists, onAppDataReady and
 * then onViewReady run, once for each view.
 */
public abstract class CytadexFragment<A extends Activity> extends Fragment implements AlertDialogFactory.ShuttleDialogListener {

    public final Class<A> activityType;

    /**
     * The host activity while the fragment is attached to one of the bound type; null otherwise.
     */
    public A cytadexActivity;

    private boolean appDataReady;

    private boolean started;

    public CytadexFragment(Class<A> activityType) {
        this.activityType = activityType;
    }

    /** The arguments the fragment was made with; throws when it has none. */
    @NonNull
    public final android.os.Bundle getMandatoryArguments() {
        return requireArguments();
    }

    /** The argument under the key; throws when the fragment has none under it. */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public final <T> T requireArgument(@NonNull String key) {
        Object value = requireArguments().get(key);
        if (value == null) throw new IllegalStateException("Fragment " + this + " has no argument " + key);
        return (T) value;
    }

    /**
     * The host activity as the bound type; throws when the fragment is not attached or its host is
     * of another type.
     */
    public final A requireCytadexActivity() {
        return activityType.cast(requireActivity());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        cytadexActivity = activityType.isInstance(context) ? activityType.cast(context) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String partId : getRequiredAppDataParts()) {
            getAppDataManager().getTask(partId).addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> checkAppDataReady());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    /**
     * True from onStart to onStop.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * After the subclass's onViewCreated, which binds its views after calling this class's: a part
     * loaded before the view runs onViewReady on the bound views.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        checkAppDataReady();
    }

    @Override
    public void onDestroyView() {
        appDataReady = false;
        super.onDestroyView();
    }

    private AppDataManager getAppDataManager() {
        return AppLocator.get(requireContext(), CytadexApplication.class).appDataManager;
    }

    /** The tag of this fragment's log lines: its class's simple name. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * The names of the app data parts this fragment needs before onAppDataReady; subclasses add to
     * the set of their superclass.
     */
    public Set<String> getRequiredAppDataParts() {
        return new HashSet<>();
    }

    /**
     * The loaded app data part, or null while it is not loaded.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAppDataPart(@NonNull String partId) {
        return (T) getAppDataManager().get(partId);
    }

    /**
     * True once the required parts are loaded and onAppDataReady has run for the present view.
     */
    public final boolean isAppDataReady() {
        return appDataReady;
    }

    /**
     * True while every app data part this fragment needs is loaded (none invalidated since).
     */
    public final boolean isAppDataFresh() {
        return isAdded() && getAppDataManager().loadedData.keySet().containsAll(getRequiredAppDataParts());
    }

    private void checkAppDataReady() {
        View view = getView();
        if (appDataReady || view == null || !getAppDataManager().loadedData.keySet().containsAll(getRequiredAppDataParts())) {
            return;
        }
        appDataReady = true;
        onAppDataReady();
        onViewReady(view);
    }

    /**
     * Runs once the required parts are loaded and the view exists.
     */
    public void onAppDataReady() {
    }

    /**
     * Runs right after onAppDataReady, with the fragment's view.
     */
    public void onViewReady(@NonNull View view) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cytadexActivity = null;
    }

    /**
     * Tells this fragment's caller of an event, as CytadexCompatFragment does: the target fragment
     * first (a false answer passes it on), else the parent fragment, else the activity, whichever
     * is a callbackClass.
     */
    @SuppressWarnings("deprecation")
    public final <C> void notifyCallback(@NonNull Class<C> callbackClass, @NonNull Function1<? super C, Boolean> callback) {
        Object next = getTargetFragment();
        if (callbackClass.isInstance(next) && callback.invoke(callbackClass.cast(next))) {
            return;
        }
        next = getParentFragment();
        if (!callbackClass.isInstance(next)) {
            next = getActivity();
        }
        if (callbackClass.isInstance(next)) {
            callback.invoke(callbackClass.cast(next));
            return;
        }
        Logger2.warning("CytadexFragment", "Unknown fragment callback (%s)", callbackClass.getName());
    }

    /**
     * The fragment hosts its alert dialogs: the location rationale's answer goes to the location
     * provider; every click counts as handled.
     */
    @Override
    public boolean onAlertDialogButtonClicked(String tag, int buttonId, @NonNull Bundle args) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT".equals(tag)) {
            LocationProvider2.get(requireContext()).onRequestPrePermissionResult(this, buttonId);
        }
        return true;
    }

    /**
     * Cancelling the location rationale is answering it with the negative button.
     */
    @Override
    public void onAlertDialogCancelled(String tag, @NonNull Bundle args) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT".equals(tag)) {
            LocationProvider2.get(requireContext()).onRequestPrePermissionResult(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onAlertDialogDismissed(String tag, @NonNull Bundle args) {
    }

    /**
     * Shows the dialog over this fragment, which gets its button clicks, cancel and dismiss;
     * nothing is shown once the fragment has saved its state.
     */
    public final void showAlertDialog(@NonNull DialogFragment dialog) {
        if (!getChildFragmentManager().isStateSaved()) {
            dialog.show(getChildFragmentManager(), "alert_dialog");
        }
    }

    /** Shows the host's progress indicator, when the host is a CytadexActivity. */
    public final void showProgress() {
        if (cytadexActivity instanceof CytadexActivity) {
            ((CytadexActivity) cytadexActivity).showProgress();
        }
    }

    /** Hides the host's progress indicator, when the host is a CytadexActivity. */
    public final void hideProgress() {
        if (cytadexActivity instanceof CytadexActivity) {
            ((CytadexActivity) cytadexActivity).hideProgress();
        }
    }

    /**
     * The view with the given id in the fragment's view; null before the view is created or when
     * no view has the id.
     */
    public final <T extends View> T viewById(@IdRes int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * The analytics flow this fragment records under; null (the default) records nothing.
     */
    @Nullable
    public AnalyticsFlowKey getFlowKey() {
        return null;
    }

    /**
     * Adds the event to this fragment's open analytics flow; without a flow key or a context the
     * event is dropped.
     */
    public void submitEvent(@NonNull AnalyticsEvent analyticsEvent) {
        Context context = getContext();
        AnalyticsFlowKey flowKey = getFlowKey();
        if (context != null && flowKey != null) {
            AppLocator.get(context, CytadexApplication.class).analyticsRecorder.submitEvent(flowKey, analyticsEvent);
        }
    }
}
