package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * View tag id resource ids of the app, as the code beside this class reads them.
 */
public final class ViewTagIds {
    public static final int view_tag_param1 = R.id.view_tag_param1;
    public static final int view_tag_param2 = R.id.view_tag_param2;

    private ViewTagIds() {
    }
}
