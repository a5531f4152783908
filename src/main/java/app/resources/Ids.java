package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * View id ids of the app, as the code beside this class reads them.
 */
public final class Ids {
    public static final int action_delete = R.id.action_delete;

    private Ids() {
    }
}
