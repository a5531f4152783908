package com.cytadex;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialogFragment;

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
}
