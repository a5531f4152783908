package com.cytadex;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.analytics3.AnalyticsEvent;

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
