package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Style ids of the app, as the code beside this class reads them.
 */
public final class StyleResources {
    public static final int ThemeOverlay_Cytadex_BottomSheetDialog_NoDim = R.style.ThemeOverlay_Cytadex_BottomSheetDialog_NoDim;

    private StyleResources() {
    }
}
