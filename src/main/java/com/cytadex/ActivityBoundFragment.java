package com.cytadex;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.analytics3.AnalyticsEvent;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

/**
 * Base dialog fragment hosted by an activity of the type given to its constructor.
 */
public abstract class ActivityBoundFragment<A extends Activity> extends AppCompatDialogFragment {

    public final Class<A> activityType;

    public ActivityBoundFragment(Class<A> activityType) {
        this.activityType = activityType;
    }

    /**
     * The host activity as the bound type; throws when the fragment is not attached or its host is
     * of another type.
     */
    public final A requireCytadexActivity() {
        return activityType.cast(requireActivity());
    }

    /** The arguments the fragment was made with; throws when it has none. */
    @NonNull
    public final android.os.Bundle getMandatoryArguments() {
        return requireArguments();
    }

    /**
     * The host activity as the bound type; null while the fragment is not attached or its host is
     * of another type.
     */
    @Nullable
    public final A getHostActivity() {
        Activity activity = getActivity();
        return activityType.isInstance(activity) ? activityType.cast(activity) : null;
    }

    /**
     * Tells this dialog's caller of an event, as CytadexFragment does: the target fragment first (a
     * false answer passes it on), else the parent fragment, else the activity, whichever is a
     * callbackClass.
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
        Logger2.warning("ActivityBoundFragment", "Unknown fragment callback (%s)", callbackClass.getName());
    }

    /**
     * Adds the event to the analytics flow of the host screen (a CytadexActivity); without such a
     * host the event is dropped.
     */
    public void submitEvent(@NonNull AnalyticsEvent analyticsEvent) {
        Activity host = getActivity();
        if (host instanceof CytadexActivity) {
            ((CytadexActivity) host).submitEvent(analyticsEvent);
        }
    }
}
