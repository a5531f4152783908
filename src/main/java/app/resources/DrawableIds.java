package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class DrawableIds {
    public static final int ic_arrow_end_24_on_surface_emphasis_medium = R.drawable.ic_arrow_end_24_on_surface_emphasis_medium;
    public static final int ic_user_card_account_24_on_surface_emphasis_low = R.drawable.ic_user_card_account_24_on_surface_emphasis_low;

    private DrawableIds() {
    }
}
