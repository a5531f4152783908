package com.cytadex;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the app screens, hosted by an activity of the type given to its constructor.
 */
public abstract class CytadexFragment<A extends Activity> extends Fragment {

    public final Class<A> activityType;

    public CytadexFragment(Class<A> activityType) {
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
