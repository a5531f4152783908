package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme attribute identifiers.
 */
public final class AttrRes {
    public static final int isTopAppBarAlwaysDark = R.attr.isTopAppBarAlwaysDark;
}
