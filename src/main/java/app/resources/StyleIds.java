package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Style resource ids of the app, as the code beside this class reads them.
 */
public final class StyleIds {
    public static final int ThemeOverlay_Cytadex_Dialog_Bottom = R.style.ThemeOverlay_Cytadex_Dialog_Bottom;
    public static final int ThemeOverlay_Cytadex_Dialog_FullScreen = R.style.ThemeOverlay_Cytadex_Dialog_FullScreen;
    public static final int listItemSectionHeaderSmallVariantStyle = R.style.listItemSectionHeaderSmallVariantStyle;

    private StyleIds() {
    }
}
