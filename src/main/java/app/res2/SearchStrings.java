package app.res2;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class SearchStrings {
    public static final int search_metro_empty_title = R.string.search_metro_empty_title;

    private SearchStrings() {
    }
}
