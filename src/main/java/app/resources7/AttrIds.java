package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * Attribute resource ids of the app, as the code beside this class reads them.
 */
public final class AttrIds {
    public static final int colorOnSurfaceEmphasisHigh = R.attr.colorOnSurfaceEmphasisHigh;
    public static final int listItemSectionHeaderSmallVariantStyle = R.attr.listItemSectionHeaderSmallVariantStyle;
    public static final int textAppearanceCaption = R.attr.textAppearanceCaption;

    private AttrIds() {
    }
}
